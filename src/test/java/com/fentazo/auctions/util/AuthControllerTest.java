/*
 * Tests AuthController's saved credentials, stored without plain text in the "auth" preferences,
 * and its token version checks. Before each test the singleton is reset by reflection and set up
 * again with that test's application.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AuthControllerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private AuthController auth;

    @Before
    public void startWithThisTestsApp() throws Exception {
        // The controller is one per process; Robolectric gives each test a new app in the same process.
        Field instance = AuthController.class.getDeclaredField("instance");
        // The static field is private, so it must be made accessible before it can be reset to
        // null.
        instance.setAccessible(true);
        instance.set(null, null);
        // init runs after the reset, so getInstance returns a controller tied to this test's
        // application.
        AuthController.init(app);
        auth = AuthController.getInstance();
    }

    @Test
    public void savedCredentialsComeBackAndAreStoredEncrypted() {
        auth.saveCredentials("ann@example.com", "s3cret-pass");

        assertEquals("ann@example.com", auth.getUser());
        assertEquals("s3cret-pass", auth.getPassword());
        assertTrue(auth.isRegularUser());
        // Reads the whole "auth" preferences map as one string. The key "user" is present, but
        // neither the email nor the password appears in plain text.
        String stored = app.getSharedPreferences("auth", Context.MODE_PRIVATE).getAll().toString();
        assertTrue(stored.contains("user"));
        assertFalse(stored.contains("ann@example.com"));
        assertFalse(stored.contains("s3cret-pass"));
    }

    @Test(expected = NumberFormatException.class)
    public void tokenVersionMustBeANumber() {
        // The version is parsed as a number, so "v67" throws.
        auth.setAuthToken("token", "v67");
    }

    @Test
    public void tokenRefreshFollowsTheStoredVersion() {
        // Before any token is set, no refresh is needed.
        assertFalse(auth.shouldRefreshToken());
        auth.saveCredentials("ann@example.com", "s3cret-pass");
        auth.setAuthToken("token", "67");
        assertFalse(auth.shouldRefreshToken());

        // Writing 66 straight into the preferences, below the 67 just set, makes
        // shouldRefreshToken true.
        app.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().putInt("version", 66).commit();
        assertTrue(auth.shouldRefreshToken());

        // clearTokens also clears the user and registration, and the refresh check returns to
        // false.
        auth.clearTokens();
        assertFalse(auth.isRegistered());
        assertNull(auth.getAuthToken());
        assertNull(auth.getUser());
        assertFalse(auth.shouldRefreshToken());
    }
}
