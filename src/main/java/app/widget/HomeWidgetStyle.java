/*
 * Immutable value holding a widget's opacity and five colors stored as longs, with value equality
 * over all six fields. The mask-taking constructor is the decode path: HomeWidgetStyleSerializer
 * passes one bit per field it read, and anything short of all six throws. The five-color
 * constructor, reached through HomeWidgetStyleFactory.defaults, sets transparency to 0.8. The
 * static serializer() and defaults() forward to the factory.
 */
package app.widget;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class HomeWidgetStyle {
    /**
     * Static factory instance. serializer() goes through it, while defaults() calls the factory's
     * static method directly.
     */
    public static final HomeWidgetStyleFactory Companion = new HomeWidgetStyleFactory();
    public final long backgroundColorHex;
    public final long colorAccentHex;
    public final long disableColorHex;
    public final long textColorPrimaryHex;
    public final long textColorSecondaryHex;
    public final double transparency;

    /** Kotlin-style companion access: the serializer, typed so decoding yields a HomeWidgetStyle. */
    public static KSerializer<HomeWidgetStyle> serializer() {
        return Companion.serializer();
    }

    public static HomeWidgetStyle defaults() {
        return HomeWidgetStyleFactory.defaults();
    }

    /**
     * mask carries one bit per field in descriptor order, from bit 0 for transparency to bit 5 for
     * textColorSecondaryHex, and 63 is all six bits. Example: a decode missing colorAccentHex
     * yields mask 55, and since 55 & 63 != 63 it throws.
     */
    public HomeWidgetStyle(int mask, double transparency, long backgroundColorHex, long disableColorHex, long colorAccentHex, long textColorPrimaryHex, long textColorSecondaryHex) {
        // All six fields are required.
        if (63 != (mask & 63)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 63, HomeWidgetStyleSerializer.INSTANCE.getDescriptor());
            // Reached only if throwMissingFieldException returns, and it then fails with a
            // NullPointerException.
            throw null;
        }
        this.transparency = transparency;
        this.backgroundColorHex = backgroundColorHex;
        this.disableColorHex = disableColorHex;
        this.colorAccentHex = colorAccentHex;
        this.textColorPrimaryHex = textColorPrimaryHex;
        this.textColorSecondaryHex = textColorSecondaryHex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeWidgetStyle)) {
            return false;
        }
        HomeWidgetStyle homeWidgetStyle = (HomeWidgetStyle) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // doubleToLongBits bits used in hashCode.
        if (Double.compare(this.transparency, homeWidgetStyle.transparency) != 0) {
            return false;
        }
        if (this.backgroundColorHex != homeWidgetStyle.backgroundColorHex) {
            return false;
        }
        if (this.disableColorHex != homeWidgetStyle.disableColorHex) {
            return false;
        }
        if (this.colorAccentHex != homeWidgetStyle.colorAccentHex) {
            return false;
        }
        if (this.textColorPrimaryHex != homeWidgetStyle.textColorPrimaryHex) {
            return false;
        }
        return this.textColorSecondaryHex == homeWidgetStyle.textColorSecondaryHex;
    }

    @Override
    public int hashCode() {
        // Folds each field's 64 bits to 32 by XOR of the high and low halves. It then combines
        // them as h * 31 + next, in field order starting from transparency.
        return (((((((((((int) (Double.doubleToLongBits(this.transparency) ^ (Double.doubleToLongBits(this.transparency) >>> 32))) * 31) + ((int) (this.backgroundColorHex ^ (this.backgroundColorHex >>> 32)))) * 31) + ((int) (this.disableColorHex ^ (this.disableColorHex >>> 32)))) * 31) + ((int) (this.colorAccentHex ^ (this.colorAccentHex >>> 32)))) * 31) + ((int) (this.textColorPrimaryHex ^ (this.textColorPrimaryHex >>> 32)))) * 31) + ((int) (this.textColorSecondaryHex ^ (this.textColorSecondaryHex >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        return "HomeWidgetStyle(transparency=" + this.transparency + ", backgroundColorHex=" + this.backgroundColorHex + ", disableColorHex=" + this.disableColorHex + ", colorAccentHex=" + this.colorAccentHex + ", textColorPrimaryHex=" + this.textColorPrimaryHex + ", textColorSecondaryHex=" + this.textColorSecondaryHex + ")";
    }

    /**
     * Takes the five colors, sets transparency to 0.8, and skips the mask check.
     */
    public HomeWidgetStyle(long backgroundColorHex, long disableColorHex, long colorAccentHex, long textColorPrimaryHex, long textColorSecondaryHex) {
        this.transparency = 0.8d;
        this.backgroundColorHex = backgroundColorHex;
        this.disableColorHex = disableColorHex;
        this.colorAccentHex = colorAccentHex;
        this.textColorPrimaryHex = textColorPrimaryHex;
        this.textColorSecondaryHex = textColorSecondaryHex;
    }
}
