/*
 * Checks that the generated binding for the v2 sign-in layout colors the login button and the
 * input fields from the loaded branding's ColorManager. It also checks that bind rejects a view
 * that was not inflated from that layout.
 */
package com.fentazo.auctions.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.util.BaseApplication;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSigninV2BindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorManagerThemesTheLoginButtonAndFields() {
        ViewSigninV2Binding binding = ViewSigninV2Binding.inflate(LayoutInflater.from(context));
        // The JSON uses unquoted keys and single quotes, which Gson's fromJson(String) reads
        // because it parses leniently.
        BaseApplication.getAppInstance().getBrandingController().setBrandingResponse(new Gson().fromJson(
                "{colors:{statusBarColor:'#0D3B66',btnTextColor:'#FFEE00'}}", BrandingResponse.class));
        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();

        binding.setColorManager(colorManager);
        // Idling the main looper lets the binding's pending rebind run, so the views take the new
        // colors before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // "#FFEE00" parses with a full alpha byte, giving 0xFFFFEE00.
        assertEquals(0xFFFFEE00, binding.btnLogin.getCurrentTextColor());
        assertEquals(0xFF0D3B66, ((ColorDrawable) binding.btnLogin.getBackground()).getColor());
        // Both text fields are tinted with the same color as the button background, which is the
        // statusBarColor from the JSON.
        assertEquals(0xFF0D3B66, binding.txtEmail.getBackgroundTintList().getDefaultColor());
        assertEquals(0xFF0D3B66, binding.txtPassword.getBackgroundTintList().getDefaultColor());
        assertEquals("Forgot your password?", binding.btnForgotPassword.getText().toString());
    }

    /**
     * Passes only if bind throws a RuntimeException for a plain LinearLayout.
     */
    @Test(expected = RuntimeException.class)
    public void bindRefusesAViewWithoutTheLayoutTag() {
        ViewSigninV2Binding.bind(new LinearLayout(context));
    }
}
