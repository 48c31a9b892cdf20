/*
 * Hosts TurnOnSmartApplyFragment in a bare AppCompatActivity after a plain sign-in and checks its
 * caption. The caption must be visible and carry exactly one ClickableSpan, covering the phrase
 * "T&Cs and Privacy Policy", and the view R.id.Pc must be shown.
 */
package com.valvarex.hunted.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvarex.hunted.R;
import com.valvarex.hunted.home.applications.smart_apply.TurnOnSmartApplyFragment;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartApplyIntroTest {
    @Test
    public void theIntroductionMakesItsTermsPhraseTappable() {
        Accounts.signIn("sam@example.com", "Password1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found from the host at
        // once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TurnOnSmartApplyFragment()).commitNow();

        TextView caption = host.findViewById(R.id.nc);
        assertEquals(View.VISIBLE, caption.getVisibility());
        Spanned text = (Spanned) caption.getText();
        // Searching spans over the whole text finds every ClickableSpan, so a second link would
        // fail the count of one.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span's start and end offsets cut the linked phrase out of the caption so it can be
        // compared.
        assertEquals("T&Cs and Privacy Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertTrue(host.findViewById(R.id.Pc).isShown());
    }
}
