/*
 * Turns an image path into a bundled drawable resource id by matching only its file name, so the
 * same icon resolves whatever folder the path names.
 */
package ru.norrorex.norrorex.utils;

import ru.norrorex.norrorex2.R;

public class PathToIcon {

	public static int getByPath(String path) {

		// Null input and any name not listed below both give 0, which callers can read as no icon.
		if (path == null)
			return 0;
		int icon = 0;

		// Only the text after the last slash is compared, e.g. "img/op/op_mts.png" becomes
		// "op_mts.png"; a slash at index 0 is kept, so "/home.png" matches nothing and gives 0.
		int lastSlash = path.lastIndexOf("/");
		if (lastSlash > 0)
			path = path.substring(lastSlash + 1);

		// Matching is exact and case-sensitive, so "Home.png" or "home" without the extension
		// falls through to 0.
		switch (path) {

		case "home.png":
			return R.drawable.home;
		case "more.png":
			return R.drawable.more;
		case "gosyslugi.png":
			return R.drawable.gosyslugi;
		case "check_i.png":
			return R.drawable.check_i;
		case "op_mts.png":
			return R.drawable.op_mts;
		case "logo.png":
			return R.drawable.logo;
		case "op_yota.png":
			return R.drawable.op_yota;
		case "norrorex_contatcs.png":
			return R.drawable.norrorex_contatcs;

		case "logo_sbp_2.png":
			return R.drawable.logo_sbp_2;
		case "strizh_logo.png":
			return R.drawable.strizh_logo;
		case "transport.png":
			return R.drawable.transport;
		case "car.png":
			return R.drawable.car;
		case "scan_uin.png":
			return R.drawable.scan_uin;
		case "tv.png":
			return R.drawable.tv;
		case "qr.png":
			return R.drawable.qr;
		case "plus.png":
			return R.drawable.plus;

		case "tax.png":
			return R.drawable.tax;
		case "phone.png":
			return R.drawable.phone;
		case "school.png":
			return R.drawable.school;

		case "icon_fam_active.png":
			return R.drawable.icon_fam_active;

		case "op_beeline.png":
			return R.drawable.op_beeline;
		case "op_tinkoff.png":
			return R.drawable.op_tinkoff;
		case "op_tele2.png":
			return R.drawable.op_tele2;
		case "logo_sbp.png":
			return R.drawable.logo_sbp;

		case "op_mega.png":
			return R.drawable.op_mega;

		case "op_volna_mobile.png":
			return R.drawable.op_volna_mobile;
		}

		return icon;
	}
}
