/*
 * Subclass of CUIMakeupLive that loads libvenus.so from the native library directory and turns
 * failed native setup calls into exceptions. The overridden Initialize, Preprocess,
 * SetFaceRegionOccludeLV and SetInternalModelPaths methods each return true or throw, never false.
 * It also limits the requested maximum face count and hands out decoder slot numbers 0 to 13
 * through a lock-free bit mask, so concurrent callers can claim and return slots without locks.
 * The public flags and threshold are plain fields that nothing in this class reads.
 */
package com.renvivel.perfectlib.core;

import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.io.IO;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseVenus extends CUIMakeupLive {
    // Bit set of decoder slots that are in use.
    private final AtomicInteger decoderSlots = new AtomicInteger(0);
    public boolean enableComparison = false;
    public boolean enableLightingCheck = false;
    public boolean isLookComparisonLVEnabled = false;
    public boolean isSkinsmoothLVEnabled = false;
    public int lightingDetectThreshold = 0;

    public BaseVenus() {
        // The native library directory goes through IO.makeDirPrefix before libvenus.so is
        // appended, giving the single library path handed to the superclass constructor.
        super(IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) + "libvenus.so");
    }

    @Override
    public boolean InitializeEyebrowTexture(Object w_weight_texture, Object w_template_texture, int textureWidth, int textureHeight, Object w_frame_texture) {
        // A false result becomes an IllegalArgumentException, so true is the only value a caller
        // can receive.
        if (!super.InitializeEyebrowTexture(w_weight_texture, w_template_texture, textureWidth, textureHeight, w_frame_texture)) {
            throw new IllegalArgumentException("InitializeEyebrowTexture failed.");
        }
        return true;
    }

    @Override
    public boolean InitializeFaceContour(Object displayed_lips_texture, Object highlight_lips_texture, Object blusher_left_texture, Object hightlight_blusher_left_texture, Object hightlight_blusher_right_texture, int lipsTextureWidth, int lipsTextureHeight, int blusherTextureWidth, int blusherTextureHeight) {
        if (!super.InitializeFaceContour(displayed_lips_texture, highlight_lips_texture, blusher_left_texture, hightlight_blusher_left_texture, hightlight_blusher_right_texture, lipsTextureWidth, lipsTextureHeight, blusherTextureWidth, blusherTextureHeight)) {
            throw new IllegalArgumentException("InitializeFaceContour failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeContactModel(int[] intermediate_model, byte[] static_model, Object[] colorable_layers, int[] colors, int num_colorable_layers, int layer_width, int layer_height, int iris_mask_w, int iris_mask_h, int iris_mask_type) {
        // Before the native call, the four array arguments are null-checked, and colorable_layers
        // must hold exactly num_colorable_layers non-null entries; any failed check throws before
        // native code runs. Example: num_colorable_layers 3 with a 2-element array throws
        // IllegalArgumentException with colorable_layers.length (2) != 3.
        boolean PreprocessEyeContactModel = super.PreprocessEyeContactModel(Objects.requireNonNull(intermediate_model, "intermediate_model == null"), Objects.requireNonNull(static_model, "static_model == null"), ArgsChecker.requireAllElementsNonNull(colorable_layers, "colorable_layers", num_colorable_layers), Objects.requireNonNull(colors, "colors == null"), num_colorable_layers, layer_width, layer_height, iris_mask_w, iris_mask_h, iris_mask_type);
        if (!PreprocessEyeContactModel) {
            throw new IllegalArgumentException("PreprocessEyeContactModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyelashModel(byte[] data_rgba, Object[] display_texture, int save_mask, int width, int height, int stride) {
        // Unlike PreprocessEyeContactModel, the arrays are passed through without null checks;
        // only a false result is turned into an exception.
        boolean PreprocessEyelashModel = super.PreprocessEyelashModel(data_rgba, display_texture, save_mask, width, height, stride);
        if (!PreprocessEyelashModel) {
            throw new IllegalArgumentException("PreprocessEyelashModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyelinerModel(int[] intermediate_model, Object[] textures, int[] flip_mask_imgs, int[] flip_models_size, int num_flip_models, int w_depth, int h_depth, int[] dump_feats_count, byte[] dump_imgs, byte[] dump_masks, int[] first_pos, int[] size, int[] texture_size, byte[] dump_prefix) {
        boolean PreprocessEyelinerModel = super.PreprocessEyelinerModel(intermediate_model, textures, flip_mask_imgs, flip_models_size, num_flip_models, w_depth, h_depth, dump_feats_count, dump_imgs, dump_masks, first_pos, size, texture_size, dump_prefix);
        if (!PreprocessEyelinerModel) {
            throw new IllegalArgumentException("PreprocessEyelinerModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeshadowModel(int[] intermediate_model, Object[] w_content_texture, int[] mask_imgs, int[] models_size, int content_w, int content_h, int mask_w, int mask_h, int img_len, int[] app_sizes, int num_single_app, byte[] dump_imgs, byte[] dump_masks, int[] dump_models, byte[] dump_prefix) {
        boolean PreprocessEyeshadowModel = super.PreprocessEyeshadowModel(intermediate_model, w_content_texture, mask_imgs, models_size, content_w, content_h, mask_w, mask_h, img_len, app_sizes, num_single_app, dump_imgs, dump_masks, dump_models, dump_prefix);
        if (!PreprocessEyeshadowModel) {
            throw new IllegalArgumentException("PreprocessEyeshadowModel failed.");
        }
        return true;
    }

    @Override
    public final boolean SetFaceRegionOccludeLV(boolean enable) {
        // Failure here is a RuntimeException rather than an IllegalArgumentException, as in the
        // two model path setters below.
        if (super.SetFaceRegionOccludeLV(enable)) {
            return true;
        }
        throw new RuntimeException("SetFaceRegionOccludeLV failed.");
    }

    @Override
    public final boolean SetInternalModelPaths(String FDModelPath, String DMModelPath, String DepthModelPath, String FaceSegModelPath) {
        if (super.SetInternalModelPaths(FDModelPath, DMModelPath, DepthModelPath, FaceSegModelPath)) {
            return true;
        }
        // The message includes all four paths, so a failed load can be traced back to the files
        // that were given.
        throw new RuntimeException("SetInternalModelPaths failed. detect=" + FDModelPath + ", align=" + DMModelPath + ", eye=" + DepthModelPath + ", mouth=" + FaceSegModelPath);
    }

    @Override
    public final boolean SetInternalModelPathsLV(String FDModelPath, String DMModelPath, String DepthModelPath, String FaceSegModelPath) {
        if (super.SetInternalModelPathsLV(FDModelPath, DMModelPath, DepthModelPath, FaceSegModelPath)) {
            return true;
        }
        throw new RuntimeException("SetInternalModelPaths failed. detect=" + FDModelPath + ", align=" + DMModelPath + ", eye=" + DepthModelPath + ", region=" + FaceSegModelPath);
    }

    @Override
    public boolean SetMaxDetectedFaceNumber(int MaxFaceNumber) {
        // Values outside 0 to 3 are replaced by 1, not clamped: 5 or -2 becomes 1, while 0 and 3
        // pass through. The native result is returned as is, without the throw-on-false rule used
        // above.
        return super.SetMaxDetectedFaceNumber((MaxFaceNumber < 0 || MaxFaceNumber >= 4) ? 1 : MaxFaceNumber);
    }

    // Spins until one of the 14 slots is free, then claims it.
    public int getDecoderIndex() {
        int bitmask;
        int bitposition;
        do {
            bitmask = this.decoderSlots.get();
            // numberOfTrailingZeros of the inverted mask finds the lowest clear bit: mask 0b0111
            // gives slot 3. When bits 0 to 13 are all set the result is 14 or more, so the loop
            // keeps spinning until a slot is returned. A failed compareAndSet means another thread
            // changed the mask, so the mask is read again.
            bitposition = Integer.numberOfTrailingZeros(~bitmask);
        } while (bitposition >= 14 || !this.decoderSlots.compareAndSet(bitmask, 1 << bitposition | bitmask));
        return bitposition;
    }

    /**
     * The index must be one that getDecoderIndex handed out and that has not been returned yet;
     * because XOR toggles the bit, returning a free slot would mark it taken again.
     */
    public void returnDecoderIndex(int index) {
        int bitmask;
        do {
            // The bit for the given slot is XORed into the mask. The loop retries until the swap lands
            // on an unchanged mask.
            bitmask = this.decoderSlots.get();
        } while (!this.decoderSlots.compareAndSet(bitmask, bitmask ^ (1 << index)));
    }
}
