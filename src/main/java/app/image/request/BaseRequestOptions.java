/*
 * Holds the settings of one image load request and lets them be merged, copied and compared. Each
 * setter stores a value in a field and raises a matching bit in flags. apply later copies into
 * this object only those fields whose bits are set on another instance, then adds that instance's
 * bits to its own. When isAutoCloneEnabled is true, each setter and apply first clone the object,
 * change only the clone and return it. The self-typed parameter T lets setters return the subclass
 * type for chaining.
 */
package app.image.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmap.BitmapTransformation;
import bitmap.DrawableTransformation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import drawable.DrawableResource;
import drawable.DrawableResourceTransformation;

import engine.DiskCacheStrategy;

import app.cache.key.CacheKey;
import app.cache.key.Option;
import app.cache.key.Options;
import app.cache.key.ResourceTransformation;

import signature.SignatureKey;
import signature.Signatures;

import util.ArrayMap;
import util.Util;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    /**
     * Bits that mark which fields were set on purpose; apply copies a field only when its bit is
     * set on the source: 2 sizeMultiplier, 4 diskCacheStrategy, 8 priority, 16
     * placeholderDrawable, 32 placeholderId, 64 fallbackDrawable, 128 fallbackId, 256
     * useMemoryCache, 512 override size, 1024 signature, 2048 transformations, 4096 resourceClass,
     * 8192 errorDrawable, 16384 errorId, 32768 theme, 65536 isTransformationEnabled, 131072
     * isTransformationRequired, 262144 isCacheOnly, 524288 onlyRetrieveFromCache, 1048576
     * useAnimation.
     */
    public int flags;
    public float sizeMultiplier = 1.0f;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public Priority priority = Priority.NORMAL;
    public boolean isCacheOnly;
    public Drawable errorDrawable;
    public int errorId;
    public Drawable placeholderDrawable;
    public int placeholderId;
    public boolean useAnimation;
    public Drawable fallbackDrawable;
    public int fallbackId;
    public boolean isTransformationDefault = true;
    public boolean useMemoryCache = true;
    /**
     * Both start at -1 until override stores a width and height together.
     */
    public int overrideHeight = -1;
    public int overrideWidth = -1;
    public CacheKey signature = Signatures.EMPTY_SIGNATURE;
    public boolean isTransformationRequired;
    public boolean isTransformationEnabled = true;
    /**
     * Option values carry no flag bit and are copied in by apply on every call; clone gives each
     * copy its own container.
     */
    public Options options = new Options();
    /**
     * Transformations keyed by the resource class they are registered for.
     */
    public ArrayMap transformations = new ArrayMap();
    public Class<?> resourceClass = Object.class;
    public boolean onlyRetrieveFromCache;
    public Resources.Theme theme;
    /**
     * When true, each setter and apply clone this object first and change only the copy.
     */
    public boolean isAutoCloneEnabled;
    /**
     * When true, checkNotLocked throws; clone always resets it to false on the copy.
     */
    public boolean isLocked;

    /**
     * True when any bit of mask i2 is also set in i; for example isSet(48, 16) is true and
     * isSet(48, 64) is false.
     */
    public static boolean isSet(int i, int i2) {
        return (i & i2) != 0;
    }

    /**
     * Merges only the fields the given options set explicitly. Later merges overwrite earlier
     * values for the fields they carry, and every other field keeps its current value.
     */
    public T apply(BaseRequestOptions<?> baseRequestOptions) {
        // The clone has auto-clone off, so the recursive call merges into it directly and
        // recursion stops after one step.
        if (this.isAutoCloneEnabled) {
            return (T) clone().apply(baseRequestOptions);
        }
        if (isSet(baseRequestOptions.flags, 2)) {
            this.sizeMultiplier = baseRequestOptions.sizeMultiplier;
        }
        if (isSet(baseRequestOptions.flags, 262144)) {
            this.isCacheOnly = baseRequestOptions.isCacheOnly;
        }
        if (isSet(baseRequestOptions.flags, 1048576)) {
            this.useAnimation = baseRequestOptions.useAnimation;
        }
        if (isSet(baseRequestOptions.flags, 4)) {
            this.diskCacheStrategy = baseRequestOptions.diskCacheStrategy;
        }
        if (isSet(baseRequestOptions.flags, 8)) {
            this.priority = baseRequestOptions.priority;
        }
        // A placeholder drawable and a placeholder id exclude each other: taking one zeroes the
        // other and clears its bit. -33 is every bit except 32, so flags 48 become 16.
        if (isSet(baseRequestOptions.flags, 16)) {
            this.placeholderDrawable = baseRequestOptions.placeholderDrawable;
            this.placeholderId = 0;
            this.flags &= -33;
        }
        if (isSet(baseRequestOptions.flags, 32)) {
            this.placeholderId = baseRequestOptions.placeholderId;
            this.placeholderDrawable = null;
            this.flags &= -17;
        }
        // The same pairing holds for fallback (bits 64 and 128) and, below, for error (bits 8192
        // and 16384).
        if (isSet(baseRequestOptions.flags, 64)) {
            this.fallbackDrawable = baseRequestOptions.fallbackDrawable;
            this.fallbackId = 0;
            this.flags &= -129;
        }
        if (isSet(baseRequestOptions.flags, 128)) {
            this.fallbackId = baseRequestOptions.fallbackId;
            this.fallbackDrawable = null;
            this.flags &= -65;
        }
        if (isSet(baseRequestOptions.flags, 256)) {
            this.useMemoryCache = baseRequestOptions.useMemoryCache;
        }
        if (isSet(baseRequestOptions.flags, 512)) {
            this.overrideWidth = baseRequestOptions.overrideWidth;
            this.overrideHeight = baseRequestOptions.overrideHeight;
        }
        if (isSet(baseRequestOptions.flags, 1024)) {
            this.signature = baseRequestOptions.signature;
        }
        if (isSet(baseRequestOptions.flags, 4096)) {
            this.resourceClass = baseRequestOptions.resourceClass;
        }
        if (isSet(baseRequestOptions.flags, 8192)) {
            this.errorDrawable = baseRequestOptions.errorDrawable;
            this.errorId = 0;
            this.flags &= -16385;
        }
        if (isSet(baseRequestOptions.flags, 16384)) {
            this.errorId = baseRequestOptions.errorId;
            this.errorDrawable = null;
            this.flags &= -8193;
        }
        if (isSet(baseRequestOptions.flags, 32768)) {
            this.theme = baseRequestOptions.theme;
        }
        if (isSet(baseRequestOptions.flags, 65536)) {
            this.isTransformationEnabled = baseRequestOptions.isTransformationEnabled;
        }
        if (isSet(baseRequestOptions.flags, 131072)) {
            this.isTransformationRequired = baseRequestOptions.isTransformationRequired;
        }
        // Entries are added to this object's map rather than replacing it, so entries for classes
        // the source lacks stay in place.
        if (isSet(baseRequestOptions.flags, 2048)) {
            this.transformations.putAll(baseRequestOptions.transformations);
            this.isTransformationDefault = baseRequestOptions.isTransformationDefault;
        }
        if (isSet(baseRequestOptions.flags, 524288)) {
            this.onlyRetrieveFromCache = baseRequestOptions.onlyRetrieveFromCache;
        }
        // If transformations end up disabled, the map is emptied, the required and default state
        // are reset, and bits 2048 and 131072 are cleared (-2049 and -131073 are masks without
        // those bits).
        if (!this.isTransformationEnabled) {
            this.transformations.clear();
            this.flags &= -2049;
            this.isTransformationRequired = false;
            this.flags &= -131073;
            this.isTransformationDefault = true;
        }
        // The source's bits are added to this object's bits, so the merged instance records every
        // field set explicitly on either side.
        this.flags |= baseRequestOptions.flags;
        // Option values are copied whatever the flags, so the source's value wins for any option
        // both sides hold.
        this.options.values.putAll(baseRequestOptions.options.values);
        checkNotLocked();
        return (T) this;
    }

    @Override
    public T clone() {
        // The class implements Cloneable, so super.clone does not throw here; the catch only wraps
        // the checked exception.
        try {
            T t = (T) super.clone();
            Options options = new Options();
            t.options = options;
            options.values.putAll(this.options.values);
            ArrayMap arrayMap = new ArrayMap();
            t.transformations = arrayMap;
            arrayMap.putAll(this.transformations);
            // The copy starts unlocked and with auto-clone off, so the setter that cloned it can
            // change it without cloning again.
            t.isLocked = false;
            t.isAutoCloneEnabled = false;
            return t;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets bit 4096, so apply passes the class on.
     */
    public final T setResourceClass(Class<?> cls) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().setResourceClass(cls);
        }
        this.resourceClass = cls;
        this.flags |= 4096;
        checkNotLocked();
        return (T) this;
    }

    public final T setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().setDiskCacheStrategy(diskCacheStrategy);
        }
        py.a_2.B(diskCacheStrategy);
        this.diskCacheStrategy = diskCacheStrategy;
        this.flags |= 4;
        checkNotLocked();
        return (T) this;
    }

    /**
     * Sets the drawable and clears any placeholder id and its bit 32, so apply copies only the
     * drawable.
     */
    public final T placeholder(Drawable drawable) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().placeholder(drawable);
        }
        this.placeholderDrawable = drawable;
        this.flags |= 16;
        this.placeholderId = 0;
        this.flags &= -33;
        checkNotLocked();
        return (T) this;
    }

    /**
     * Compares the settings only. flags, isLocked and isAutoCloneEnabled are left out, so a locked
     * instance equals an unlocked one with the same values.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BaseRequestOptions) {
            BaseRequestOptions baseRequestOptions = (BaseRequestOptions) obj;
            if (Float.compare(baseRequestOptions.sizeMultiplier, this.sizeMultiplier) == 0 && this.placeholderId == baseRequestOptions.placeholderId && Util.areEqual(this.placeholderDrawable, baseRequestOptions.placeholderDrawable) && this.fallbackId == baseRequestOptions.fallbackId && Util.areEqual(this.fallbackDrawable, baseRequestOptions.fallbackDrawable) && this.errorId == baseRequestOptions.errorId && Util.areEqual(this.errorDrawable, baseRequestOptions.errorDrawable) && this.useMemoryCache == baseRequestOptions.useMemoryCache && this.overrideHeight == baseRequestOptions.overrideHeight && this.overrideWidth == baseRequestOptions.overrideWidth && this.isTransformationRequired == baseRequestOptions.isTransformationRequired && this.isTransformationEnabled == baseRequestOptions.isTransformationEnabled && this.isCacheOnly == baseRequestOptions.isCacheOnly && this.onlyRetrieveFromCache == baseRequestOptions.onlyRetrieveFromCache && this.diskCacheStrategy.equals(baseRequestOptions.diskCacheStrategy) && this.priority == baseRequestOptions.priority && this.options.equals(baseRequestOptions.options) && this.transformations.equals(baseRequestOptions.transformations) && this.resourceClass.equals(baseRequestOptions.resourceClass) && Util.areEqual(this.signature, baseRequestOptions.signature) && Util.areEqual(this.theme, baseRequestOptions.theme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the strategy as an option under DownsampleStrategy.f, then adds the bitmap
     * transformation as not required. Both steps act on one object: this one, or a clone whose
     * auto-clone is already off.
     */
    public final BaseRequestOptions downsampleOnly(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().downsampleOnly(downsampleStrategy, bitmapTransformation);
        }
        py.a_2.B(downsampleStrategy);
        setOption(DownsampleStrategy.f, downsampleStrategy);
        return transform(bitmapTransformation, false);
    }

    /**
     * The first argument is the width and the second the height; apply copies both under bit 512.
     */
    public final T override(int i, int i2) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().override(i, i2);
        }
        this.overrideWidth = i;
        this.overrideHeight = i2;
        this.flags |= 512;
        checkNotLocked();
        return (T) this;
    }

    /**
     * Folds in the same fields that equals compares, in the same order, starting from 17 * 31 =
     * 527 plus the float bits of sizeMultiplier. Keep this list and the one in equals in step when
     * adding a field.
     */
    public final int hashCode() {
        float f = this.sizeMultiplier;
        char[] cArr = Util.digits;
        return Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(((((((Util.combineHash(Util.combineHash(Util.combineHash((Float.floatToIntBits(f) + 527) * 31 + this.placeholderId, this.placeholderDrawable) * 31 + this.fallbackId, this.fallbackDrawable) * 31 + this.errorId, this.errorDrawable) * 31 + (this.useMemoryCache ? 1 : 0)) * 31 + this.overrideHeight) * 31 + this.overrideWidth) * 31 + (this.isTransformationRequired ? 1 : 0)) * 31 + (this.isTransformationEnabled ? 1 : 0)) * 31 + (this.isCacheOnly ? 1 : 0)) * 31 + (this.onlyRetrieveFromCache ? 1 : 0), this.diskCacheStrategy), this.priority), this.options), this.transformations), this.resourceClass), this.signature), this.theme);
    }

    /**
     * Sets the drawable and clears any fallback id and its bit 128.
     */
    public final T fallback(Drawable drawable) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().fallback(drawable);
        }
        this.fallbackDrawable = drawable;
        this.flags |= 64;
        this.fallbackId = 0;
        this.flags &= -129;
        checkNotLocked();
        return (T) this;
    }

    /**
     * Sets Priority.LOW with bit 8 and returns the raw type rather than T.
     */
    public final BaseRequestOptions priorityLow() {
        Priority priority = Priority.LOW;
        if (this.isAutoCloneEnabled) {
            return clone().priorityLow();
        }
        this.priority = priority;
        this.flags |= 8;
        checkNotLocked();
        return this;
    }

    /**
     * Takes the required path when z is true and the optional one otherwise. It then sets
     * isTransformationDefault back to true, undoing the false that addTransformation stored; the
     * flag goes on whichever instance came back, which may be a clone.
     */
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation, boolean z) {
        BaseRequestOptions downsampleOnly;
        if (z) {
            downsampleOnly = downsampleAndTransform(downsampleStrategy, bitmapTransformation);
        } else {
            downsampleOnly = downsampleOnly(downsampleStrategy, bitmapTransformation);
        }
        downsampleOnly.isTransformationDefault = true;
        return downsampleOnly;
    }

    /**
     * Each setter and apply call this before returning, so on a locked instance they throw
     * IllegalStateException.
     */
    public final void checkNotLocked() {
        if (this.isLocked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }

    /**
     * Stores the value in options; no flag bit is needed because apply copies options on every
     * call.
     */
    public final <Y> T setOption(Option<Y> option, Y y) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().setOption(option, y);
        }
        py.a_2.B(option);
        py.a_2.B(y);
        this.options.values.put(option, y);
        checkNotLocked();
        return (T) this;
    }

    /**
     * Sets bit 1024, so apply passes the signature on.
     */
    public final BaseRequestOptions signature(SignatureKey signatureKey) {
        if (this.isAutoCloneEnabled) {
            return clone().signature(signatureKey);
        }
        this.signature = signatureKey;
        this.flags |= 1024;
        checkNotLocked();
        return this;
    }

    /**
     * Turns the memory cache off with bit 256, so apply passes the false on.
     */
    public final BaseRequestOptions skipMemoryCache() {
        if (this.isAutoCloneEnabled) {
            return clone().skipMemoryCache();
        }
        this.useMemoryCache = false;
        this.flags |= 256;
        checkNotLocked();
        return this;
    }

    /**
     * Same as downsampleOnly, but the bitmap transformation is added as required.
     */
    public final BaseRequestOptions downsampleAndTransform(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().downsampleAndTransform(downsampleStrategy, bitmapTransformation);
        }
        py.a_2.B(downsampleStrategy);
        setOption(DownsampleStrategy.f, downsampleStrategy);
        return transform(bitmapTransformation, true);
    }

    /**
     * Registers a transformation for one resource class and turns transformations on with bit
     * 65536, marking them as not default. With z true it also sets required and bit 131072; with z
     * false an earlier required setting stays as it was.
     */
    public final <Y> T addTransformation(Class<Y> cls, ResourceTransformation<Y> resourceTransformation, boolean z) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().addTransformation(cls, resourceTransformation, z);
        }
        py.a_2.B(resourceTransformation);
        this.transformations.put(cls, resourceTransformation);
        this.flags |= 2048;
        this.isTransformationEnabled = true;
        this.flags |= 65536;
        this.isTransformationDefault = false;
        if (z) {
            this.flags |= 131072;
            this.isTransformationRequired = true;
        }
        checkNotLocked();
        return (T) this;
    }

    /**
     * Applies one bitmap transformation to four resource types. Bitmap takes it directly, Drawable
     * and BitmapDrawable share one DrawableTransformation wrapper, and DrawableResource gets its
     * own wrapper. All four calls change the same instance because auto-clone is already off on
     * it.
     */
    public final T transform(ResourceTransformation<Bitmap> resourceTransformation, boolean z) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().transform(resourceTransformation, z);
        }
        DrawableTransformation drawableTransformation = new DrawableTransformation(resourceTransformation, z);
        addTransformation(Bitmap.class, resourceTransformation, z);
        addTransformation(Drawable.class, drawableTransformation, z);
        addTransformation(BitmapDrawable.class, drawableTransformation, z);
        addTransformation(DrawableResource.class, new DrawableResourceTransformation(resourceTransformation), z);
        checkNotLocked();
        return (T) this;
    }

    /**
     * Sets useAnimation with bit 1048576.
     */
    public final BaseRequestOptions enableAnimation() {
        if (this.isAutoCloneEnabled) {
            return clone().enableAnimation();
        }
        this.useAnimation = true;
        this.flags |= 1048576;
        checkNotLocked();
        return this;
    }
}
