/*
 * Replaces Robolectric's ContextImpl shadow so that getApplicationInfo returns info with
 * nativeLibraryDir set. When that field is null it is filled with a lib folder under the app's
 * data folder. Other fields are left as the real method returns them.
 */
package com.renletix.aixuebenstu;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part: Android gives every installed app a native library folder, Robolectric leaves
 * ApplicationInfo.nativeLibraryDir unset. This names an (empty) one under the app's data folder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowNativeLibraryDir extends ShadowContextImpl {
    @RealObject
    private Context realContext;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        // Calls the real ContextImpl method through a @Direct reflector, so the call bypasses this
        // shadow instead of calling itself.
        ApplicationInfo info = reflector(ContextImplReflector.class, realContext).getApplicationInfo();
        // An already set folder is kept, and null info is returned unchanged.
        if (info != null && info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
        }
        return info;
    }

    @ForType(className = ShadowContextImpl.CLASS_NAME)
    interface ContextImplReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
