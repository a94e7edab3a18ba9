/*
 * Bundles many unrelated callback, factory and serializer roles into one class. The integer kind
 * chosen at construction decides which branch apply, serializeKey, serializeParameters,
 * parseParameters and createPrimitive take, and the other methods ignore it. The key-handling part
 * converts remote AEAD keys and envelope AEAD keys, and their parameters, to and from protobuf key
 * records and key templates. It checks type URLs and maps variants to output prefix types through
 * RemoteVariantMapper or GetSelectedTenantNameUseCase, so each writer's output is read back by its
 * matching parser. createPrimitive builds AEAD cipher objects for several key families, checking
 * their sizes and resolving remote keys through KmsClientRegistry. The remaining methods create a
 * surface for a request, finish a queued crash report, map track and media values, and filter
 * frames.
 */
package app.makeup;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.c1_2;
import androidx.camera.core.q1_2;

import com.google.common.collect.g0_2;
import com.google.common.collect.q_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.v_2;
import com.modiface.mfemakeupkit.MFEMakeupEngine;

import aead.AeadSettings;
import aead.AeadWrapper;
import aead.ChaChaAeadKey;
import aead.CtrHmacAeadKey;
import aead.EaxAeadKey;
import aead.EaxSettings;
import aead.EnvelopeAead;
import aead.EnvelopeAeadKey;
import aead.EnvelopeAeadSettings;
import aead.GcmAeadKey;
import aead.GcmSivAeadKey;
import aead.GetSelectedTenantNameUseCase;
import aead.Listener;
import aead.RemoteAeadKey;
import aead.RemoteAeadSettings;
import aead.RemoteVariant;
import aead.RemoteVariantMapper;
import aead.SettingsAction;

import callbacks.ResultCallback;

import camera.SurfaceReleaser;

import cipher.CtrCipher;
import cipher.EaxCipher;
import cipher.EncryptThenMac;
import cipher.HmacPrf;
import cipher.TruncatedMac;

import concurrent.ExecutorProvider;

import config.FipsLevel;

import container.ApplyFlingContinuation;
import container.ContainerData;

import core.ValueCallback;

import crypto.AeadPrimitive;
import crypto.CryptoParameters;
import crypto.KmsClientRegistry;

import encoding.ParametersEncoder;

import extractor.ContainerExtractor;
import extractor.ExtractorProvider;

import fips.FipsPolicy;

import gcmsiv.GcmSivConfig;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

import keys.BaseKey;

import logging.CrashLogger;

import mediainfo.MediaDefaults;
import mediainfo.MediaInfo;

import metadata.MetadataCallback;

import player.PlaybackEvent;
import player.PlayerState;

import primitives.ChaChaAead;
import primitives.CipherProvider;
import primitives.GcmSivAead;

import proto.KeyTemplateProto;
import proto.KeyTemplateProtoBuilder;
import proto.KmsEnvelopeKeyFormatProto;
import proto.KmsEnvelopeKeyProto;
import proto.KmsKeyFormatProto;
import proto.KmsKeyProto;
import proto.MaterialType;
import proto.PrefixType;

import push.PushPreferenceKeys;

import remote.RemoteAead;

import report.QueuedReport;

import serialization.KeyReader;
import serialization.KeyRecord;
import serialization.KeyWriter;
import serialization.OutputPrefixes;
import serialization.ParametersReader;
import serialization.ParametersWriter;
import serialization.PrimitiveFactory;
import serialization.PrimitiveRegistry;
import serialization.ProtoBackedKey;
import serialization.SettingsViewModel;

import source.SourceCallback;

import tasks.PendingTask;
import tasks.TaskContinuation;

import tracks.TrackGroupInfo;

import value.ByteValue;

/**
 * Kinds with their own branches are 5, 6, 8, 11 and 12 in apply, 25 in serializeKey, 23 in
 * serializeParameters, 24 in parseParameters, and 15 to 21 in createPrimitive. Any other kind,
 * including the 4 set by the PushPreferenceKeys constructor, takes each switch's default branch.
 */
public final class KmsSerializer implements MFEMakeupEngine.MFEMakeupEngineLoadResourcesCallback, ResultCallback, TaskContinuation, ValueCallback, SourceCallback,
        MetadataCallback, c1_2, ExtractorProvider, ParametersReader, KeyReader, KeyWriter, ParametersWriter, PrimitiveFactory {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    public KmsSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh ApplyFlingContinuation built
        // from MediaDefaults.DEFAULT and 16, so no extractor instance is shared between calls.
        return new ContainerExtractor[]{new ApplyFlingContinuation(MediaDefaults.DEFAULT, 16)};
    }

    /**
     * The only effect is a check. It throws ClassCastException when input is not a PlaybackEvent
     * and NullPointerException when input or its source is null; nothing is stored or returned.
     */
    @Override
    public void accept(Object input) {
        ((PlaybackEvent) input).source.getClass();
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 5:
                return ((ContainerExtractor) input).getClass().getSimpleName();
            case 6:
                // Kind 6 passes the current track groups to q_2.r together with a new kind-8
                // instance, whose apply returns each TrackGroupInfo's trackGroup, and hands that
                // result to g0_2.k.
                return g0_2.k(q_2.r(((PlayerState) input).currentTracks().groups, new KmsSerializer(8)));
            case 8:
                return ((TrackGroupInfo) input).trackGroup;
            case 11:
                return ((MediaInfo) input).label;
            case 12:
                return ((MediaInfo) input).value;
            default:
                // Every kind without a case, 4 included, returns input unchanged after a cast, so
                // a non-ContainerData input throws ClassCastException here.
                return (ContainerData) input;
        }
    }

    @Override
    public BaseKey parseKey(KeyRecord record) throws GeneralSecurityException {
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
        // so callers catching only the checked exception will not see it.
        if (!((String) record.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
        }
        try {
            KmsKeyProto keyProto = KmsKeyProto.parseFrom((i_2) record.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
            // Only version 0 is accepted. The kind-25 branch of serializeKey never sets the
            // version, so its records carry the protobuf default of 0 and round-trip through here.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto);
            }
            String keyUri = keyProto.getParams().getKeyUri();
            // The output prefix type is mapped back to a RemoteVariant, the inverse of the
            // toOutputPrefixType call used when serializing. idRequirement is passed on as stored
            // and may be null.
            RemoteVariant variant = RemoteVariantMapper.toVariant((PrefixType) record.outputPrefixType);
            return RemoteAeadKey.create(new RemoteAeadSettings(keyUri, variant), (Integer) record.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes surface as GeneralSecurityException with the protobuf exception as
            // cause.
            throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
        }
    }

    @Override
    public void d(q1_2 request) {
        // Makes a SurfaceTexture on texture name 0, sized to the width and height read from
        // request.b, and detaches it from any GL context. It then wraps the texture in a Surface
        // and gives that surface to request.a with the main executor and a SurfaceReleaser holding
        // both objects.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, ExecutorProvider.mainExecutor(), new SurfaceReleaser(surface, 0, surfaceTexture));
    }

    @Override
    public KeyRecord serializeKey(BaseKey key) throws GeneralSecurityException {
        switch (kind) {
            // Kind 25 writes a remote AEAD key. The key URI goes into a KmsKeyFormatProto, that
            // format becomes the params of a KmsKeyProto, and the serialized bytes are stored with
            // the KmsAeadKey type URL, the REMOTE material type, the prefix type from the key's
            // variant and the key's idRequirement.
            case 25:
                {
                    RemoteAeadKey remoteKey = (RemoteAeadKey) key;
                    v_2 keyBuilder = KmsKeyProto.newBuilder();
                    v_2 formatBuilder = KmsKeyFormatProto.newBuilder();
                    String keyUri = remoteKey.parameters.keyUri;
                    formatBuilder.e();
                    KmsKeyFormatProto.setKeyUri((KmsKeyFormatProto) formatBuilder.e, keyUri);
                    KmsKeyFormatProto format = (KmsKeyFormatProto) formatBuilder.b();
                    keyBuilder.e();
                    KmsKeyProto.setParams((KmsKeyProto) keyBuilder.e, format);
                    h_2 serializedKey = ((KmsKeyProto) keyBuilder.b()).f();
                    PrefixType prefixType = RemoteVariantMapper.toOutputPrefixType(remoteKey.parameters.variant);
                    Integer idRequirement = remoteKey.idRequirement;
                    return KeyRecord.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", serializedKey, MaterialType.REMOTE, prefixType, idRequirement);
                }
            // Every other kind writes an envelope key. The format comes from
            // GetSelectedTenantNameUseCase.toFormat, the same call serializeParameters uses, so a
            // key and the template of its parameters hold identical format bytes.
            default:
                {
                    EnvelopeAeadKey envelopeKey = (EnvelopeAeadKey) key;
                    v_2 keyBuilder = KmsEnvelopeKeyProto.newBuilder();
                    KmsEnvelopeKeyFormatProto format = GetSelectedTenantNameUseCase.toFormat(envelopeKey.parameters);
                    keyBuilder.e();
                    KmsEnvelopeKeyProto.setParams((KmsEnvelopeKeyProto) keyBuilder.e, format);
                    h_2 serializedKey = ((KmsEnvelopeKeyProto) keyBuilder.b()).f();
                    PrefixType prefixType = GetSelectedTenantNameUseCase.toOutputPrefixType(envelopeKey.parameters.variant);
                    Integer idRequirement = envelopeKey.idRequirement;
                    return KeyRecord.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", serializedKey, MaterialType.REMOTE, prefixType, idRequirement);
                }
        }
    }

    // Keeps COMM and MLLT frames; in version 2 only the first three id characters are compared.
    @Override
    public boolean acceptsFrame(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public SettingsViewModel serializeParameters(CryptoParameters parameters) throws GeneralSecurityException {
        switch (kind) {
            // Kind 23 builds a key template whose value is a KmsKeyFormatProto holding only the
            // key URI. parseParameters with kind 24 reverses this by reading that URI and mapping
            // the prefix type back to a variant.
            case 23:
                {
                    RemoteAeadSettings settings = (RemoteAeadSettings) parameters;
                    KeyTemplateProtoBuilder templateBuilder = KeyTemplateProto.newBuilder();
                    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                    v_2 formatBuilder = KmsKeyFormatProto.newBuilder();
                    String keyUri = settings.keyUri;
                    formatBuilder.e();
                    KmsKeyFormatProto.setKeyUri((KmsKeyFormatProto) formatBuilder.e, keyUri);
                    templateBuilder.setValue(((KmsKeyFormatProto) formatBuilder.b()).f());
                    templateBuilder.setOutputPrefixType(RemoteVariantMapper.toOutputPrefixType(settings.variant));
                    return SettingsViewModel.create((KeyTemplateProto) templateBuilder.b());
                }
            // Non-23 kinds write an envelope template. Its value and prefix type come from
            // GetSelectedTenantNameUseCase and are read back by fromFormat in the default branch
            // of parseParameters.
            default:
                {
                    EnvelopeAeadSettings settings = (EnvelopeAeadSettings) parameters;
                    KeyTemplateProtoBuilder templateBuilder = KeyTemplateProto.newBuilder();
                    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                    templateBuilder.setValue(GetSelectedTenantNameUseCase.toFormat(settings).f());
                    templateBuilder.setOutputPrefixType(GetSelectedTenantNameUseCase.toOutputPrefixType(settings.variant));
                    return SettingsViewModel.create((KeyTemplateProto) templateBuilder.b());
                }
        }
    }

    @Override
    public CryptoParameters parseParameters(SettingsViewModel parametersRecord) throws GeneralSecurityException {
        switch (kind) {
            case 24:
                {
                    KeyTemplateProto template = (KeyTemplateProto) parametersRecord.template;
                    // A type URL mismatch throws IllegalArgumentException with the received URL in
                    // the message, while undecodable format bytes throw GeneralSecurityException;
                    // both branches follow this split.
                    if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                                + template.getTypeUrl());
                    }
                    KmsKeyFormatProto format;
                    try {
                        format = KmsKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.p_2.a());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.getKeyUri();
                    RemoteVariant variant = RemoteVariantMapper.toVariant(template.getOutputPrefixType());
                    return new RemoteAeadSettings(keyUri, variant);
                }
            default:
                {
                    KeyTemplateProto template = (KeyTemplateProto) parametersRecord.template;
                    if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: "
                                + template.getTypeUrl());
                    }
                    KmsEnvelopeKeyFormatProto format;
                    try {
                        format = KmsEnvelopeKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.p_2.a());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }
                    return GetSelectedTenantNameUseCase.fromFormat(format, template.getOutputPrefixType());
                }
        }
    }

    @Override
    public Object createPrimitive(BaseKey key) throws GeneralSecurityException {
        switch (kind) {
            // Kind 15 rebuilds a primitive from a raw key record. The record is validated, the
            // registered manager for its type URL creates the AEAD from the stored bytes, and the
            // prefix is chosen from the ordinal of the output prefix type.
            case 15:
                {
                    KeyRecord record = ((ProtoBackedKey) key).record;
                    ProtoBackedKey.validate(record);
                    Integer idRequirement = (Integer) record.idRequirement;
                    AeadPrimitive aead = (AeadPrimitive) PrimitiveRegistry.INSTANCE.getManager((String) record.typeUrl, AeadPrimitive.class).getPrimitive((i_2) record.value);
                    PrefixType prefixType = (PrefixType) record.outputPrefixType;
                    int ordinal = prefixType.ordinal();
                    byte[] prefix;
                    // Ordinal 1 uses tinkPrefix, ordinals 2 and 4 use legacyPrefix, ordinal 3 uses
                    // the empty prefix, and any other ordinal, 0 included, throws. For example, a
                    // record with ordinal 4 and idRequirement 7 gets legacyPrefix(7).
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                prefix = OutputPrefixes.EMPTY.toByteArray();
                            } else {
                                if (ordinal != 4) {
                                    String message = "unknown output prefix type " + prefixType;
                                    throw new GeneralSecurityException(message);
                                }
                                prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                            }
                        } else {
                            prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                        }
                    } else {
                        prefix = OutputPrefixes.tinkPrefix(idRequirement).toByteArray();
                    }
                    return new AeadWrapper(aead, prefix);
                }
            // Kind 16 builds encrypt-then-MAC: a CTR cipher over the AES key with the configured
            // IV size, then an HMAC over the separate HMAC key truncated to tagSize bytes.
            case 16:
                {
                    CtrHmacAeadKey ctrHmacKey = (CtrHmacAeadKey) key;
                    Listener params = ctrHmacKey.parameters;
                    CtrCipher ctrCipher = new CtrCipher(((ByteValue) ctrHmacKey.aesKey.value).toByteArray(), params.ivSize);
                    // The JCE algorithm name is "HMAC" followed by the hash type's string form; a
                    // hash type printing as SHA256 gives "HMACSHA256".
                    String algorithm = "HMAC" + params.hashType;
                    byte[] hmacKeyBytes = ((ByteValue) ctrHmacKey.hmacKey.value).toByteArray();
                    SecretKeySpec spec = new SecretKeySpec(hmacKeyBytes, "HMAC");
                    HmacPrf prf = new HmacPrf(algorithm, spec);
                    int tagSize = params.tagSize;
                    TruncatedMac mac = new TruncatedMac(prf, tagSize);
                    byte[] prefix = ctrHmacKey.outputPrefix.toByteArray();
                    // The same tagSize goes to both the truncated MAC and the combiner, so they
                    // agree on the tag length.
                    return new EncryptThenMac(ctrCipher, mac, tagSize, prefix);
                }
            case 17:
                {
                    EaxAeadKey eaxKey = (EaxAeadKey) key;
                    FipsLevel fipsLevel = EaxCipher.FIPS_LEVEL;
                    // EAX is refused when FipsPolicy.isAllowed(1) is false, before any key bytes
                    // are read.
                    if (!FipsPolicy.isAllowed(1)) {
                        throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
                    }
                    EaxSettings params = eaxKey.parameters;
                    // Only 16-byte tags are accepted; the IV size is passed through unchecked.
                    if (params.tagSize != 16) {
                        String message = "AesEaxJce only supports 16 byte tag size, not " + params.tagSize;
                        throw new GeneralSecurityException(message);
                    }
                    byte[] keyBytes = ((ByteValue) eaxKey.keyBytes.value).toByteArray();
                    int ivSize = params.ivSize;
                    byte[] prefix = eaxKey.outputPrefix.toByteArray();
                    return new EaxCipher(ivSize, keyBytes, prefix);
                }
            case 18:
                {
                    GcmAeadKey gcmKey = (GcmAeadKey) key;
                    SettingsAction params = gcmKey.parameters;
                    int ivSize = params.ivSize;
                    int tagSize = params.tagSize;
                    // GCM keys must use a 12-byte IV and a 16-byte tag, with the IV checked first.
                    // For example, ivSize 16 fails with "Expected IV Size 12, got 16" before the
                    // tag is looked at.
                    if (ivSize != 12) {
                        String message = "Expected IV Size 12, got " + params.ivSize;
                        throw new GeneralSecurityException(message);
                    }
                    if (tagSize != 16) {
                        String message = "Expected tag Size 16, got " + tagSize;
                        throw new GeneralSecurityException(message);
                    }
                    byte[] keyBytes = ((ByteValue) gcmKey.keyBytes.value).toByteArray();
                    ByteValue prefix = gcmKey.outputPrefix;
                    // Unlike the other branches, the prefix is handed over as the ByteValue itself
                    // rather than as a byte array.
                    return new AeadWrapper(keyBytes, prefix);
                }
            case 19:
                {
                    GcmSivAeadKey gcmSivKey = (GcmSivAeadKey) key;
                    FipsLevel fipsLevel = GcmSivConfig.FIPS_LEVEL;
                    CipherProvider cipherProvider = new CipherProvider(11);
                    byte[] constantBytes = GcmSivAead.CONSTANT_BYTES;
                    // Missing AES-GCM-SIV support raises IllegalStateException, an unchecked
                    // exception outside the declared GeneralSecurityException.
                    if (!GcmSivAead.supportsSiv(CipherProvider.newCipher())) {
                        throw new IllegalStateException("Cipher does not implement AES GCM SIV.");
                    }
                    byte[] keyBytes = ((ByteValue) gcmSivKey.keyBytes.value).toByteArray();
                    byte[] prefix = gcmSivKey.outputPrefix.toByteArray();
                    return new GcmSivAead(keyBytes, prefix, cipherProvider);
                }
            case 20:
                {
                    ChaChaAeadKey chaChaKey = (ChaChaAeadKey) key;
                    Object primitive;
                    // When ChaChaAead.PROVIDER holds a value, the dedicated ChaChaAead is used.
                    // Otherwise the same key bytes and prefix go to AeadWrapper with the extra
                    // argument 4.
                    if (ChaChaAead.PROVIDER.get() != null) {
                        byte[] keyBytes = ((ByteValue) chaChaKey.keyBytes.value).toByteArray();
                        byte[] prefix = chaChaKey.outputPrefix.toByteArray();
                        primitive = new ChaChaAead(keyBytes, prefix);
                    } else {
                        byte[] keyBytes = ((ByteValue) chaChaKey.keyBytes.value).toByteArray();
                        byte[] prefix = chaChaKey.outputPrefix.toByteArray();
                        primitive = new AeadWrapper(4, keyBytes, prefix);
                    }
                    return primitive;
                }
            case 21:
                {
                    RemoteAeadKey remoteKey = (RemoteAeadKey) key;
                    // The client is looked up by the key URI and then asked for the AEAD of that
                    // same URI; any lookup failure propagates unchanged.
                    RemoteAead remoteAead = KmsClientRegistry.get(remoteKey.parameters.keyUri).getAead(remoteKey.parameters.keyUri);
                    byte[] prefix = remoteKey.outputPrefix.toByteArray();
                    return new AeadWrapper(remoteAead, prefix);
                }
            default:
                {
                    // Default kinds build envelope encryption. kekUri selects the AEAD from
                    // KmsClientRegistry, and dekParameters are encoded by ParametersEncoder and
                    // parsed back into a KeyTemplateProto that EnvelopeAead uses with that AEAD.
                    EnvelopeAeadKey envelopeKey = (EnvelopeAeadKey) key;
                    EnvelopeAeadSettings params = envelopeKey.parameters;
                    String kekUri = params.kekUri;
                    AeadSettings dekParameters = params.dekParameters;
                    RemoteAead kekAead = KmsClientRegistry.get(kekUri).getAead(kekUri);
                    byte[] constantBytes = EnvelopeAead.CONSTANT_BYTES;
                    KeyTemplateProto dekTemplate;
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        dekTemplate = KeyTemplateProto.parseFrom(ParametersEncoder.encode(dekParameters), com.google.crypto.tink.shaded.protobuf.p_2.a());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException(e);
                    }
                    EnvelopeAead envelopeAead = new EnvelopeAead(dekTemplate, kekAead);
                    byte[] prefix = envelopeKey.outputPrefix.toByteArray();
                    return new AeadWrapper(envelopeAead, prefix);
                }
        }
    }

    @Override
    public Object then(PendingTask task) {
        // On success the queued report's session id is logged and its file is deleted, and the
        // result is true even when deletion fails, which only logs a warning. On failure the
        // task's exception is logged and false is returned, boxed as Boolean.
        boolean enqueued;
        if (task.isSuccessful()) {
            QueuedReport queuedReport = (QueuedReport) task.getResult();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + queuedReport.sessionId;
            CrashLogger logger = CrashLogger.INSTANCE;
            logger.debug(message);
            File file = queuedReport.file;
            boolean deleted = file.delete();
            enqueued = true;
            if (deleted) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public void onMFEMakeupFinishedLoadResources() {
    }

    /**
     * The argument is ignored and kind is fixed at 4, which has no case of its own, so every
     * switching method takes its default branch.
     */
    public KmsSerializer(PushPreferenceKeys pushPreferenceKeys) {
        this.kind = 4;
    }
}
