/*
 * Builds the amount view and checks that its inner text field and its kopeck getter agree, both
 * when the amount is set in kopecks and when digits are typed.
 */
package ru.norrorex.norrorex.utils.from65apps;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex2.R;

/**
 * The amount field formats and reads back through AmountUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountEditTextViewTest {

    @Test
    public void kopecksRoundTripThroughTheField() {
        // Wraps the application in AppTheme so the view is inflated with the app's theme
        // attributes.
        AmountEditTextView view = new AmountEditTextView(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.norrorex.norrorex2.R.style.AppTheme), null);
        EditText text = view.findViewById(R.id.amount_text);

        view.setAmountInKop("123456");
        // 123456 kopecks show as 1 234 rubles and 56 kopecks, with a space grouping thousands and
        // a dot before the kopecks.
        assertEquals("1 234.56", text.getText().toString());
        assertEquals(123456, view.getAmountInKop());

        // Typed digits are taken as whole rubles: 98765 is regrouped as "98 765" and reads back as
        // 98765 × 100 = 9876500 kopecks.
        text.setText("98765");
        assertEquals("98 765", text.getText().toString());
        assertEquals(9876500, view.getAmountInKop());
    }
}
