/*
 * Builds an icon entry from the stored LinkPaymentMethod, replacing it with a drawable-backed
 * entry when a local avatar image can be decoded. loadIcon reads the settings store first and only
 * then consults the file cache.
 */
package app.icons;

import app.adapters.DelegatingHolder;

import app.parcel.AbstractHolder;
import app.parcel.DrawablePaymentMethod;
import app.parcel.LinkPaymentMethod;

import app.di2.LazyComponentInit;

import settings.SettingsStore;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class IconLoader {
    public final Context context;
    public final SettingsStore source;
    public final DelegatingHolder fileCache;
    public final LazyComponentInit settings;

    public IconLoader(Context context, SettingsStore source, DelegatingHolder fileCache, LazyComponentInit settings) {
        this.context = context;
        this.source = source;
        this.fileCache = fileCache;
        this.settings = settings;
    }

    public final AbstractHolder loadIcon() {
        // The cast means the stored value must be a LinkPaymentMethod or null; any other type
        // throws ClassCastException here.
        AbstractHolder payment = (LinkPaymentMethod) source.load();
        if (payment == null) {
            return null;
        }

        // Drawable.createFromPath returns null when decoding fails, so an unreadable file falls
        // back to the stored entry just like a missing one.
        File avatarFile = fileCache.getAvatarFile();
        Drawable drawable = null;
        if (avatarFile != null && avatarFile.exists()) {
            drawable = Drawable.createFromPath(avatarFile.getAbsolutePath());
        }

        if (drawable != null) {
            // Receiver and host are carried over from the stored entry.
            return new DrawablePaymentMethod(
                (String)payment.receiver,
                (String)payment.host,
                drawable,
                false
            );
        }

        return payment;
    }
}
