/*
 * Looks up a member id in the local SqlSbpBanksCache and returns that bank's Russian name when
 * exactly one row matches. Zero or several matches return the id unchanged. A new cache object is
 * built on every call.
 */
package ru.norrorex.norrorex.utils;

import android.content.Context;

import java.util.List;

import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpBanks;
import ru.norrorex.norrorex.model.sql.SqlSbpBanksCache;

public class SbpUtils {

    public static String getNameBySbpMemberId (Context context, String memberId) {

        SqlSbpBanksCache sqlSbpBanksCache = new SqlSbpBanksCache(context);
        sqlSbpBanksCache.select(memberId);
        List<NorrorexSbpBanks> norrorexSbpBanks = sqlSbpBanksCache.getNorrorexSbpBanks();
        if (norrorexSbpBanks.size() != 1)
            return memberId;

        return norrorexSbpBanks.get(0).getMemberNameRus();
    }
}
