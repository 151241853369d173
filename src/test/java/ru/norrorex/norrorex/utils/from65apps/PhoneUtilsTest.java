package ru.norrorex.norrorex.utils.from65apps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;

/**
 * The server takes Russian numbers as 10 digits; other countries keep their code.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Test
    public void russianMaskGivesTenDigits() {
        // As GetPhoneFragment and TehPoderjkaEmailUsFragment read their masked field.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.setHideHardcodedHead(true);
        mask.insertFront("9123456789");
        assertEquals("9123456789", phoneUtils.parse(mask.toUnformattedString()));
    }

    @Test
    public void contactNumbersAreCleanedThenParsed() {
        // As CommonEditPhone checks a typed or picked number.
        assertEquals("+79123456789", phoneUtils.formatPhoneFromContactList("+7 (912) 345-67-89"));
        assertEquals("9123456789", phoneUtils.parse(phoneUtils.formatPhoneFromContactList("+7 (912) 345-67-89")));
        assertEquals("9123456789", phoneUtils.parse("8 912 345 67 89"));
        assertEquals("912345678", phoneUtils.parse("+7912345678"));
        assertEquals("375291234567", phoneUtils.parse("+375 29 123-45-67"));
        assertEquals("99890123456", phoneUtils.parse("998 90 123 45 6"));
    }
}
