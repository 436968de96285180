/*
 * Defines protobuf message types for a push operation. The outer PushOperate message holds an
 * operation-type enum, a single PushContent, a repeated list of PushContent and an IOSDevice, and
 * PushContent and IOSDevice are nested inside it. Each message is immutable once built: values are
 * assembled in its Builder, fixed by build or buildPartial, and written with writeTo. The static
 * parseFrom methods run the reverse path, feeding bytes into a fresh Builder's mergeFrom and
 * finishing with buildParsed. Field presence is tracked in bitField0_ masks, and every type
 * reaches its descriptor and reflection table through static fields that the outer class's static
 * initializer fills once.
 */
package com.quavanor.base.pb.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder class that is never instantiated; it carries the nested message types and the static
 * descriptor state they all read.
 */
public final class PushOperateProtoc {
  private PushOperateProtoc() {}
  /**
   * The body is empty, so the registry passed in comes back unchanged and callers can invoke it
   * the same way as for any other schema class.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable top-level message. Its four fields are read through has/get accessors and can only
   * be changed by building a new instance, for example through toBuilder, editing, then build.
   */
  public static final class PushOperate extends
      GeneratedMessage
      implements PushOperateOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use PushOperate.newBuilder() to construct.
    private PushOperate(Builder builder) {
      super(builder);
    }
    /**
     * Creates the default instance without a builder; its fields stay null until the static block
     * at the end of this class calls initFields.
     */
    private PushOperate(boolean noInit) {}
    
    /**
     * Shared empty instance. Unset sub-message fields point at the defaults of their own types,
     * and the mergeFrom methods compare against this object by identity to skip merges that would
     * change nothing.
     */
    private static final PushOperate defaultInstance;
    public static PushOperate getDefaultInstance() {
      return defaultInstance;
    }
    
    public PushOperate getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Reads a static field of the outer class that the outer static initializer assigns while
     * building the file descriptor, so touching this class first triggers that initializer.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return PushOperateProtoc.internal_static_PushOperate_descriptor;
    }
    
    /**
     * Reflection table that maps the four field names to accessor methods; GeneratedMessage uses
     * it for generic field access such as getField and setField.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PushOperateProtoc.internal_static_PushOperate_fieldAccessorTable;
    }
    
    /**
     * Wire enum for field 1. Each constant carries its position in the enum descriptor (index) and
     * its wire number (value), and the two differ by one: IOS_DEVICE has index 0 and number 1.
     */
    public enum PushOperateType
        implements ProtocolMessageEnum {
      IOS_DEVICE(0, 1),
      ANDROID_PULL(1, 2),
      ;
      
      public static final int IOS_DEVICE_VALUE = 1;
      public static final int ANDROID_PULL_VALUE = 2;
      
      
      /**
       * Returns the wire number rather than the ordinal; writeTo and getSerializedSize encode this
       * value, so ANDROID_PULL goes out as 2.
       */
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number back to a constant. Any number other than 1 or 2 yields null, which the
       * parser uses to keep unrecognised numbers as unknown fields instead of failing.
       */
      public static PushOperateType valueOf(int value) {
        switch (value) {
          case 1: return IOS_DEVICE;
          case 2: return ANDROID_PULL;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<PushOperateType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object handed to the protobuf runtime for number-to-constant resolution. It
       * delegates to valueOf(int), so it also answers null for unknown numbers.
       */
      private static Internal.EnumLiteMap<PushOperateType>
          internalValueMap =
            new Internal.EnumLiteMap<PushOperateType>() {
              public PushOperateType findValueByNumber(int number) {
                return PushOperateType.valueOf(number);
              }
            };
      
      /**
       * Looks the constant up by index in the enum descriptor's value list, so index has to match
       * the declaration order there.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // The enum is the first enum type declared in the PushOperate descriptor, hence get(0).
        return PushOperate.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Indexed by descriptor index, so VALUES[0] is IOS_DEVICE and VALUES[1] is ANDROID_PULL. The
       * order must stay aligned with the descriptor for valueOf(desc) to return the right
       * constant.
       */
      private static final PushOperateType[] VALUES = {
        IOS_DEVICE, ANDROID_PULL, 
      };
      /**
       * Rejects a value descriptor that belongs to another enum before indexing VALUES, so an
       * index taken from a different enum cannot select a wrong constant or overrun the array.
       */
      public static PushOperateType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private PushOperateType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * Nested message with an optional int32 business id (field 1) and an optional string content
     * (field 2). It has no message-typed fields, which keeps its Builder free of nested field
     * builders.
     */
    public static final class PushContent extends
        GeneratedMessage
        implements PushContentOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use PushContent.newBuilder() to construct.
      private PushContent(Builder builder) {
        super(builder);
      }
      private PushContent(boolean noInit) {}
      
      private static final PushContent defaultInstance;
      public static PushContent getDefaultInstance() {
        return defaultInstance;
      }
      
      public PushContent getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return PushOperateProtoc.internal_static_PushOperate_PushContent_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PushOperateProtoc.internal_static_PushOperate_PushContent_fieldAccessorTable;
      }
      
      /**
       * Presence mask: bit 0x1 marks businessId as set and bit 0x2 marks content. A field is
       * serialized only when its bit is on, whatever value the field holds.
       */
      private int bitField0_;
      // optional int32 businessId = 1;
      public static final int BUSINESSID_FIELD_NUMBER = 1;
      /**
       * Holds 0 when unset, so getBusinessId cannot tell an explicit 0 from an absent field;
       * hasBusinessId can.
       */
      private int businessId_;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getBusinessId() {
        return businessId_;
      }
      
      // optional string content = 2;
      public static final int CONTENT_FIELD_NUMBER = 2;
      /**
       * Holds either a String or a ByteString. Parsing stores raw bytes, and the two accessors
       * below convert between the forms on demand and cache the result in this field.
       */
      private Object content_;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes stored bytes as UTF-8. The String is cached only when the bytes are valid UTF-8,
       * so invalid input keeps its original bytes for re-serialization while each call returns a
       * freshly decoded copy with replacement characters.
       */
      public String getContent() {
        Object ref = content_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            content_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a String as UTF-8 once and caches the ByteString in content_, so the size pass and
       * the write pass both reuse the same bytes.
       */
      private ByteString getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Sets the field defaults, 0 and the empty string, on the default instance. It is called
       * only from the static block, and it leaves the presence mask at zero.
       */
      private void initFields() {
        businessId_ = 0;
        content_ = "";
      }
      /**
       * -1 means the check has not run yet and 1 means initialized. The message declares no
       * required fields, so the check succeeds every time it is computed.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Calling getSerializedSize first fills the size memo and turns content_ into its ByteString
       * form before any bytes are written. Fields go out in field-number order, followed by any
       * unknown fields kept from parsing.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt32(1, businessId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getContentBytes());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      /**
       * Memoized because the message never changes. Example: businessId 5 costs a 1-byte tag plus
       * a 1-byte varint, 2 bytes; content "ab" costs tag 1 + length 1 + 2 data bytes, 4 bytes;
       * total 6 plus any unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeInt32Size(1, businessId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeBytesSize(2, getContentBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      
      /**
       * Java serialization is routed through whatever replacement object the GeneratedMessage
       * superclass supplies.
       */
      @java.lang.Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Each parseFrom overload merges the input into a fresh Builder and finishes with
       * buildParsed. Malformed input therefore surfaces as InvalidProtocolBufferException, or
       * IOException for streams, and no partly built message is returned.
       */
      public static PushContent parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static PushContent parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static PushContent parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static PushContent parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static PushContent parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static PushContent parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads a varint length prefix and then exactly that many bytes, leaving the stream
       * positioned at the next record. It returns null when the stream is already at its end
       * before a prefix, rather than an empty message.
       */
      public static PushContent parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static PushContent parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static PushContent parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static PushContent parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      /**
       * Starts from an empty Builder. newBuilder(prototype) merges in only the prototype's set
       * fields and its unknown fields, so unset fields stay at their defaults.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(PushContent prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Builder linked to a parent builder, so edits made through it are reported to the parent
       * via onChanged.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of PushContent whose presence mask uses the same bits as the message.
       * buildPartial copies its state into a new message without resetting the builder, so one
       * builder can produce several messages.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
         implements PushContentOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return PushOperateProtoc.internal_static_PushOperate_PushContent_descriptor;
        }
        
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return PushOperateProtoc.internal_static_PushOperate_PushContent_fieldAccessorTable;
        }
        
        // Construct using PushOperateProtoc.PushOperate.PushContent.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * PushContent has no message-typed fields, so there are no nested field builders to create
         * and the branch is empty.
         */
        private void maybeForceBuilderInitialization() {
          if (PushContent.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets both fields to their defaults and drops both presence bits, so hasBusinessId and
         * hasContent report false afterwards; super.clear also drops unknown fields.
         */
        public Builder clear() {
          super.clear();
          businessId_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          content_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        /**
         * Copies through a built snapshot, so the clone and this builder share no mutable state.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return PushContent.getDescriptor();
        }
        
        public PushContent getDefaultInstanceForType() {
          return PushContent.getDefaultInstance();
        }
        
        /**
         * isInitialized is always true for this type, so build never throws here and behaves like
         * buildPartial.
         */
        public PushContent build() {
          PushContent result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        /**
         * Same check as build, but the failure is reported as InvalidProtocolBufferException so
         * the parse methods throw the parser's exception type.
         */
        private PushContent buildParsed()
            throws InvalidProtocolBufferException {
          PushContent result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        /**
         * Copies each field value and its presence bit. Values are copied even when unset, where
         * they hold defaults, so only the bit decides what is written. Example: builder bits 0x2
         * give result bits 0x2, so content is written and businessId is not.
         */
        public PushContent buildPartial() {
          PushContent result = new PushContent(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.businessId_ = businessId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.content_ = content_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }
        
        /**
         * Uses the typed merge for PushContent and falls back to the superclass's reflection-based
         * merge for any other message type.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof PushContent) {
            return mergeFrom((PushContent)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Overwrites only the fields set in other, and unset fields keep this builder's values.
         * Example: this builder has businessId 3 and other has only content "x", so the result has
         * businessId 3 and content "x".
         */
        public Builder mergeFrom(PushContent other) {
          if (other == PushContent.getDefaultInstance()) return this;
          if (other.hasBusinessId()) {
            setBusinessId(other.getBusinessId());
          }
          if (other.hasContent()) {
            setContent(other.getContent());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * Reads tags until end of input (tag 0) or an end-group tag, which parseUnknownField
         * reports by returning false. Known tags fill fields, and any other field goes into the
         * unknown-field set so it survives re-serialization. A tag is the field number shifted
         * left three bits plus the wire type: 8 is field 1 as a varint, and 18 is field 2
         * length-delimited.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // Seeded with the builder's current unknown fields, so unknown fields merged earlier are
          // kept rather than replaced.
          UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder(
              this.getUnknownFields());
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              // Java matches case labels regardless of their order, so this default, although
              // placed before the numbered cases, handles only tags not listed below.
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  this.setUnknownFields(unknownFields.build());
                  onChanged();
                  return this;
                }
                break;
              }
              // A repeated occurrence overwrites the earlier value, so the last one in the input
              // wins.
              case 8: {
                bitField0_ |= 0x00000001;
                businessId_ = input.readInt32();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                // Stores the raw bytes without UTF-8 validation; decoding waits until getContent
                // is called.
                content_ = input.readBytes();
                break;
              }
            }
          }
        }
        
        /**
         * Same bit layout as the message mask: 0x1 for businessId and 0x2 for content.
         */
        private int bitField0_;
        
        // optional int32 businessId = 1;
        private int businessId_ ;
        public boolean hasBusinessId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getBusinessId() {
          return businessId_;
        }
        public Builder setBusinessId(int value) {
          bitField0_ |= 0x00000001;
          businessId_ = value;
          onChanged();
          return this;
        }
        public Builder clearBusinessId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          businessId_ = 0;
          onChanged();
          return this;
        }
        
        // optional string content = 2;
        private Object content_ = "";
        public boolean hasContent() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Unlike the message accessor, this caches the decoded String unconditionally, so invalid
         * UTF-8 bytes are replaced and the original bytes are lost.
         */
        public String getContent() {
          Object ref = content_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            content_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null is rejected with NullPointerException; an absent value is expressed by clearContent
         * instead.
         */
        public Builder setContent(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
          content_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores the default instance's content, the empty string, and drops the presence bit.
         */
        public Builder clearContent() {
          bitField0_ = (bitField0_ & ~0x00000002);
          content_ = getDefaultInstance().getContent();
          onChanged();
          return this;
        }
        /**
         * Package-private setter for raw bytes. It stores them without a null check or UTF-8
         * validation and marks the field present.
         */
        void setContent(ByteString value) {
          bitField0_ |= 0x00000002;
          content_ = value;
          onChanged();
        }
      }
      
      static {
        // Builds the default instance without a builder and fills its defaults. This runs during
        // class initialization, before getDefaultInstance can hand the instance out.
        defaultInstance = new PushContent(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Read-only view shared by PushContent and its Builder, so callers can read either one without
     * building first.
     */
    public interface PushContentOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
      
      // optional int32 businessId = 1;
      boolean hasBusinessId();
      int getBusinessId();
      
      // optional string content = 2;
      boolean hasContent();
      String getContent();
    }
    
    /**
     * Nested message with two optional strings, token (field 1) and bundleId (field 2). Both are
     * stored in the same String-or-ByteString form as PushContent.content.
     */
    public static final class IOSDevice extends
        GeneratedMessage
        implements IOSDeviceOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use IOSDevice.newBuilder() to construct.
      private IOSDevice(Builder builder) {
        super(builder);
      }
      private IOSDevice(boolean noInit) {}
      
      private static final IOSDevice defaultInstance;
      public static IOSDevice getDefaultInstance() {
        return defaultInstance;
      }
      
      public IOSDevice getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return PushOperateProtoc.internal_static_PushOperate_IOSDevice_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PushOperateProtoc.internal_static_PushOperate_IOSDevice_fieldAccessorTable;
      }
      
      /**
       * Presence mask: bit 0x1 marks token as set and bit 0x2 marks bundleId.
       */
      private int bitField0_;
      // optional string token = 1;
      public static final int TOKEN_FIELD_NUMBER = 1;
      /**
       * Holds a String or the raw ByteString read by the parser, and is converted lazily by the
       * two accessors below.
       */
      private Object token_;
      public boolean hasToken() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Decodes bytes as UTF-8 and caches the String only for valid UTF-8, so invalid bytes are
       * preserved for writing back out.
       */
      public String getToken() {
        Object ref = token_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            token_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes and caches the UTF-8 bytes so the size pass and the write pass encode once.
       */
      private ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          token_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      // optional string bundleId = 2;
      public static final int BUNDLEID_FIELD_NUMBER = 2;
      private Object bundleId_;
      public boolean hasBundleId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getBundleId() {
        Object ref = bundleId_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            bundleId_ = s;
          }
          return s;
        }
      }
      /**
       * Same caching scheme as getTokenBytes, applied to bundleId.
       */
      private ByteString getBundleIdBytes() {
        Object ref = bundleId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          bundleId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Defaults for the default instance: both strings empty, presence mask zero.
       */
      private void initFields() {
        token_ = "";
        bundleId_ = "";
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Both fields are written length-delimited, and only when their presence bit is set. The
       * leading size call fills the memo and converts both strings to bytes first.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getTokenBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getBundleIdBytes());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      /**
       * Example: a 64-character ASCII token costs tag 1 + length 1 (64 fits in one varint byte) +
       * 64 bytes, 66 bytes; with bundleId unset and no unknown fields the total is 66.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeBytesSize(1, getTokenBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeBytesSize(2, getBundleIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      
      @java.lang.Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * As for PushContent, every parse overload goes through a fresh Builder and buildParsed.
       */
      public static IOSDevice parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static IOSDevice parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static IOSDevice parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static IOSDevice parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static IOSDevice parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static IOSDevice parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null at end of stream before a length prefix; otherwise reads exactly the prefixed
       * number of bytes.
       */
      public static IOSDevice parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static IOSDevice parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static IOSDevice parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static IOSDevice parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(IOSDevice prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }
      
      @java.lang.Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of IOSDevice, with its mask laid out like the message's: 0x1 for token
       * and 0x2 for bundleId.
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
         implements IOSDeviceOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return PushOperateProtoc.internal_static_PushOperate_IOSDevice_descriptor;
        }
        
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return PushOperateProtoc.internal_static_PushOperate_IOSDevice_fieldAccessorTable;
        }
        
        // Construct using PushOperateProtoc.PushOperate.IOSDevice.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * IOSDevice has only string fields, so there are no nested field builders and the branch
         * is empty.
         */
        private void maybeForceBuilderInitialization() {
          if (IOSDevice.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets both strings to empty and drops both presence bits; super.clear also drops
         * unknown fields.
         */
        public Builder clear() {
          super.clear();
          token_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          bundleId_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return IOSDevice.getDescriptor();
        }
        
        public IOSDevice getDefaultInstanceForType() {
          return IOSDevice.getDefaultInstance();
        }
        
        /**
         * Never throws for this type, since isInitialized is always true.
         */
        public IOSDevice build() {
          IOSDevice result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        private IOSDevice buildParsed()
            throws InvalidProtocolBufferException {
          IOSDevice result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        /**
         * Copies both values and their presence bits; unset fields carry the empty string but are
         * not written, because their bits stay clear.
         */
        public IOSDevice buildPartial() {
          IOSDevice result = new IOSDevice(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.token_ = token_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.bundleId_ = bundleId_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }
        
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof IOSDevice) {
            return mergeFrom((IOSDevice)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Copies only the fields set in other; identity with the default instance short-circuits
         * the merge.
         */
        public Builder mergeFrom(IOSDevice other) {
          if (other == IOSDevice.getDefaultInstance()) return this;
          if (other.hasToken()) {
            setToken(other.getToken());
          }
          if (other.hasBundleId()) {
            setBundleId(other.getBundleId());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * Tag 10 is field 1 length-delimited and tag 18 is field 2 length-delimited. Both are
         * stored as raw bytes, and a repeated occurrence replaces the earlier value.
         */
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder(
              this.getUnknownFields());
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  this.setUnknownFields(unknownFields.build());
                  onChanged();
                  return this;
                }
                break;
              }
              case 10: {
                bitField0_ |= 0x00000001;
                token_ = input.readBytes();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                bundleId_ = input.readBytes();
                break;
              }
            }
          }
        }
        
        private int bitField0_;
        
        // optional string token = 1;
        private Object token_ = "";
        public boolean hasToken() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded String unconditionally, unlike the message accessor, so invalid UTF-8
         * is replaced at this point.
         */
        public String getToken() {
          Object ref = token_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            token_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null throws NullPointerException; use clearToken to unset.
         */
        public Builder setToken(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
          token_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores the empty default and clears bit 0x1.
         */
        public Builder clearToken() {
          bitField0_ = (bitField0_ & ~0x00000001);
          token_ = getDefaultInstance().getToken();
          onChanged();
          return this;
        }
        /**
         * Package-private raw-bytes setter with no null check or UTF-8 validation.
         */
        void setToken(ByteString value) {
          bitField0_ |= 0x00000001;
          token_ = value;
          onChanged();
        }
        
        // optional string bundleId = 2;
        private Object bundleId_ = "";
        public boolean hasBundleId() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getBundleId() {
          Object ref = bundleId_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            bundleId_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null throws NullPointerException; use clearBundleId to unset.
         */
        public Builder setBundleId(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
          bundleId_ = value;
          onChanged();
          return this;
        }
        public Builder clearBundleId() {
          bitField0_ = (bitField0_ & ~0x00000002);
          bundleId_ = getDefaultInstance().getBundleId();
          onChanged();
          return this;
        }
        void setBundleId(ByteString value) {
          bitField0_ |= 0x00000002;
          bundleId_ = value;
          onChanged();
        }
      }
      
      static {
        // Creates and fills the default instance when the class is initialized.
        defaultInstance = new IOSDevice(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Read-only view shared by IOSDevice and its Builder.
     */
    public interface IOSDeviceOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
      
      // optional string token = 1;
      boolean hasToken();
      String getToken();
      
      // optional string bundleId = 2;
      boolean hasBundleId();
      String getBundleId();
    }
    
    /**
     * Message presence mask: 0x1 for pushOperateType, 0x2 for pushContent, 0x4 for iOSDevice. The
     * repeated pushContents needs no bit because its presence is its size. The Builder uses a
     * different layout, which buildPartial translates.
     */
    private int bitField0_;
    // optional .PushOperate.PushOperateType pushOperateType = 1;
    public static final int PUSHOPERATETYPE_FIELD_NUMBER = 1;
    /**
     * When unset, holds IOS_DEVICE from initFields, so getPushOperateType returns IOS_DEVICE while
     * hasPushOperateType is false.
     */
    private PushOperateType pushOperateType_;
    public boolean hasPushOperateType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public PushOperateType getPushOperateType() {
      return pushOperateType_;
    }
    
    // optional .PushOperate.PushContent pushContent = 2;
    public static final int PUSHCONTENT_FIELD_NUMBER = 2;
    /**
     * Never null on a built message; when unset it is the default PushContent instance.
     */
    private PushContent pushContent_;
    public boolean hasPushContent() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public PushContent getPushContent() {
      return pushContent_;
    }
    /**
     * A built message has no builder, so the OrBuilder view is the stored message itself.
     */
    public PushContentOrBuilder getPushContentOrBuilder() {
      return pushContent_;
    }
    
    // repeated .PushOperate.PushContent pushContents = 3;
    public static final int PUSHCONTENTS_FIELD_NUMBER = 3;
    /**
     * Unmodifiable on a built message: either the empty list or a list that Builder.buildPartial
     * wrapped as unmodifiable before handing it over, so the getters can return it directly.
     */
    private List<PushContent> pushContents_;
    public List<PushContent> getPushContentsList() {
      return pushContents_;
    }
    public List<? extends PushContentOrBuilder> 
        getPushContentsOrBuilderList() {
      return pushContents_;
    }
    public int getPushContentsCount() {
      return pushContents_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
     */
    public PushContent getPushContents(int index) {
      return pushContents_.get(index);
    }
    public PushContentOrBuilder getPushContentsOrBuilder(
        int index) {
      return pushContents_.get(index);
    }
    
    // optional .PushOperate.IOSDevice iOSDevice = 4;
    public static final int IOSDEVICE_FIELD_NUMBER = 4;
    /**
     * Never null on a built message; when unset it is the default IOSDevice instance.
     */
    private IOSDevice iOSDevice_;
    public boolean hasIOSDevice() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public IOSDevice getIOSDevice() {
      return iOSDevice_;
    }
    public IOSDeviceOrBuilder getIOSDeviceOrBuilder() {
      return iOSDevice_;
    }
    
    /**
     * Sets the default instance's fields to IOS_DEVICE, the default sub-messages and an empty
     * list, with the presence mask left at zero.
     */
    private void initFields() {
      pushOperateType_ = PushOperateType.IOS_DEVICE;
      pushContent_ = PushContent.getDefaultInstance();
      pushContents_ = java.util.Collections.emptyList();
      iOSDevice_ = IOSDevice.getDefaultInstance();
    }
    /**
     * The message and its nested types declare no required fields, so this is computed once as
     * true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Nested messages are written with a length prefix taken from their memoized sizes, which the
     * leading getSerializedSize call fills. Each list element is written as its own field-3 record
     * in list order, and an empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, pushOperateType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, pushContent_);
      }
      for (int i = 0; i < pushContents_.size(); i++) {
        output.writeMessage(3, pushContents_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(4, iOSDevice_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: pushOperateType ANDROID_PULL costs tag 1 + varint 1, 2 bytes; a pushContent holding
     * only businessId 5 has an inner size of 2, so it costs tag 1 + length 1 + 2, 4 bytes; the
     * total is 6 plus any list elements, iOSDevice and unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeEnumSize(1, pushOperateType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeMessageSize(2, pushContent_);
      }
      for (int i = 0; i < pushContents_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, pushContents_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeMessageSize(4, iOSDevice_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization is routed through the GeneratedMessage superclass's replacement object.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parse overload runs input through a fresh Builder's mergeFrom and then buildParsed, so
     * callers get either a complete message or an exception.
     */
    public static PushOperate parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static PushOperate parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static PushOperate parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static PushOperate parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static PushOperate parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static PushOperate parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream ends before a length prefix; otherwise parses exactly the
     * prefixed number of bytes.
     */
    public static PushOperate parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static PushOperate parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static PushOperate parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static PushOperate parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through mergeFrom, so its list is adopted rather than copied until the
     * new builder first modifies it.
     */
    public static Builder newBuilder(PushOperate prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of PushOperate. Each message field lives either as a plain value or
     * inside a SingleFieldBuilder or RepeatedFieldBuilder, created lazily when a nested builder is
     * first requested. After that switch the plain field is null and every accessor goes through
     * the field builder, which is why each method below branches on whether its field builder is
     * null.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PushOperateOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return PushOperateProtoc.internal_static_PushOperate_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PushOperateProtoc.internal_static_PushOperate_fieldAccessorTable;
      }
      
      // Construct using PushOperateProtoc.PushOperate.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime's alwaysUseFieldBuilders flag is on, all three field builders are created
       * up front, so every access takes the field-builder path.
       */
      private void maybeForceBuilderInitialization() {
        if (PushOperate.alwaysUseFieldBuilders) {
          getPushContentFieldBuilder();
          getPushContentsFieldBuilder();
          getIOSDeviceFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each message field is reset through whichever storage is active. Bit 0x4 is dropped only
       * in plain-list mode, where it marks the list as owned and mutable rather than presence. Bit
       * 0x8 is this builder's presence bit for iOSDevice.
       */
      public Builder clear() {
        super.clear();
        pushOperateType_ = PushOperateType.IOS_DEVICE;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (pushContentBuilder_ == null) {
          pushContent_ = PushContent.getDefaultInstance();
        } else {
          pushContentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (pushContentsBuilder_ == null) {
          pushContents_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          pushContentsBuilder_.clear();
        }
        if (iOSDeviceBuilder_ == null) {
          iOSDevice_ = IOSDevice.getDefaultInstance();
        } else {
          iOSDeviceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Copies through a built snapshot, so the clone shares no mutable state with this builder;
       * the list itself is handed over as an unmodifiable list.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return PushOperate.getDescriptor();
      }
      
      public PushOperate getDefaultInstanceForType() {
        return PushOperate.getDefaultInstance();
      }
      
      /**
       * isInitialized is always true here, so build behaves like buildPartial.
       */
      public PushOperate build() {
        PushOperate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * Reports an uninitialized result as InvalidProtocolBufferException for the parse methods;
       * for this type it does not fail.
       */
      private PushOperate buildParsed()
          throws InvalidProtocolBufferException {
        PushOperate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      /**
       * Translates the builder mask into the message mask: bits 0x1 and 0x2 carry over, bit 0x8
       * (iOSDevice) becomes 0x4, and builder bit 0x4, which only means the list is mutable, is
       * never copied. Example: builder bits 0x1, 0x4 and 0x8, i.e. 0xD, yield message bits 0x1 and
       * 0x4, i.e. 0x5.
       */
      public PushOperate buildPartial() {
        PushOperate result = new PushOperate(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.pushOperateType_ = pushOperateType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // In field-builder mode the current nested value is built into a plain message for the
        // result.
        if (pushContentBuilder_ == null) {
          result.pushContent_ = pushContent_;
        } else {
          result.pushContent_ = pushContentBuilder_.build();
        }
        // Fixes the owned list as unmodifiable and shares it with the message, clearing the
        // mutable bit. The next change made here then copies the list first, so the built
        // message's data is never altered.
        if (pushContentsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            pushContents_ = java.util.Collections.unmodifiableList(pushContents_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.pushContents_ = pushContents_;
        } else {
          result.pushContents_ = pushContentsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        if (iOSDeviceBuilder_ == null) {
          result.iOSDevice_ = iOSDevice_;
        } else {
          result.iOSDevice_ = iOSDeviceBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path for PushOperate, otherwise the superclass merges field by field
       * through reflection.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PushOperate) {
          return mergeFrom((PushOperate)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * The enum overwrites, singular message fields merge field by field through mergePushContent
       * and mergeIOSDevice, and other's list elements are appended after this builder's own.
       * Example: one local element plus two in other leaves three, the local one first.
       */
      public Builder mergeFrom(PushOperate other) {
        if (other == PushOperate.getDefaultInstance()) return this;
        if (other.hasPushOperateType()) {
          setPushOperateType(other.getPushOperateType());
        }
        if (other.hasPushContent()) {
          mergePushContent(other.getPushContent());
        }
        if (pushContentsBuilder_ == null) {
          if (!other.pushContents_.isEmpty()) {
            // With an empty local list, adopts other's unmodifiable list without copying and
            // clears the owned bit; a later add copies it through ensurePushContentsIsMutable.
            if (pushContents_.isEmpty()) {
              pushContents_ = other.pushContents_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensurePushContentsIsMutable();
              pushContents_.addAll(other.pushContents_);
            }
            onChanged();
          }
        } else {
          if (!other.pushContents_.isEmpty()) {
            // An empty field builder is disposed of so other's list can be adopted the same cheap
            // way. The field builder is recreated right away only when alwaysUseFieldBuilders
            // requires it.
            if (pushContentsBuilder_.isEmpty()) {
              pushContentsBuilder_.dispose();
              pushContentsBuilder_ = null;
              pushContents_ = other.pushContents_;
              bitField0_ = (bitField0_ & ~0x00000004);
              pushContentsBuilder_ = 
                PushOperate.alwaysUseFieldBuilders ? getPushContentsFieldBuilder() : null;
            } else {
              pushContentsBuilder_.addAllMessages(other.pushContents_);
            }
          }
        }
        if (other.hasIOSDevice()) {
          mergeIOSDevice(other.getIOSDevice());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Tags 8, 18, 26 and 34 are fields 1 to 4: the enum as a varint, then three length-delimited
       * messages. Anything else is kept as an unknown field, and tag 0 or an end-group tag ends
       * the loop.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Unrecognised enum numbers are kept as a varint unknown field under number 1 instead
            // of being dropped, and the presence bit stays clear. For example raw value 7 leaves
            // hasPushOperateType false but is written back out with the unknown fields.
            case 8: {
              int rawValue = input.readEnum();
              PushOperateType value = PushOperateType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                pushOperateType_ = value;
              }
              break;
            }
            // A second pushContent record in the input is merged into the first rather than
            // replacing it, because the sub-builder starts from the current value before reading.
            case 18: {
              PushContent.Builder subBuilder = PushContent.newBuilder();
              if (hasPushContent()) {
                subBuilder.mergeFrom(getPushContent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setPushContent(subBuilder.buildPartial());
              break;
            }
            // Each field-3 record becomes a new list element in input order, with no merging
            // between records.
            case 26: {
              PushContent.Builder subBuilder = PushContent.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addPushContents(subBuilder.buildPartial());
              break;
            }
            // Like field 2, repeated iOSDevice records merge into the existing value, so later
            // fields override earlier ones one at a time.
            case 34: {
              IOSDevice.Builder subBuilder = IOSDevice.newBuilder();
              if (hasIOSDevice()) {
                subBuilder.mergeFrom(getIOSDevice());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setIOSDevice(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Builder mask: 0x1 means pushOperateType is set, 0x2 pushContent is set, 0x4 pushContents_
       * is a private ArrayList this builder may modify (not presence), and 0x8 iOSDevice is set.
       */
      private int bitField0_;
      
      // optional .PushOperate.PushOperateType pushOperateType = 1;
      private PushOperateType pushOperateType_ = PushOperateType.IOS_DEVICE;
      public boolean hasPushOperateType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public PushOperateType getPushOperateType() {
        return pushOperateType_;
      }
      /**
       * Null throws NullPointerException; clearPushOperateType restores IOS_DEVICE and drops the
       * bit instead.
       */
      public Builder setPushOperateType(PushOperateType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        pushOperateType_ = value;
        onChanged();
        return this;
      }
      public Builder clearPushOperateType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pushOperateType_ = PushOperateType.IOS_DEVICE;
        onChanged();
        return this;
      }
      
      // optional .PushOperate.PushContent pushContent = 2;
      private PushContent pushContent_ = PushContent.getDefaultInstance();
      /**
       * Null until getPushContentFieldBuilder runs. Once set it holds the current value and
       * pushContent_ is null, and nothing in this class sets it back to null.
       */
      private com.google.protobuf.SingleFieldBuilder<
          PushContent, PushContent.Builder, PushContentOrBuilder> pushContentBuilder_;
      public boolean hasPushContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Reads from whichever storage is active; with nothing set it returns the default
       * PushContent, never null.
       */
      public PushContent getPushContent() {
        if (pushContentBuilder_ == null) {
          return pushContent_;
        } else {
          return pushContentBuilder_.getMessage();
        }
      }
      /**
       * In plain mode a null value throws NullPointerException before anything changes; in both
       * modes the presence bit is set afterwards.
       */
      public Builder setPushContent(PushContent value) {
        if (pushContentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          pushContent_ = value;
          onChanged();
        } else {
          pushContentBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Takes a snapshot with builderForValue.build(), so later edits to that builder do not reach
       * this one.
       */
      public Builder setPushContent(
          PushContent.Builder builderForValue) {
        if (pushContentBuilder_ == null) {
          pushContent_ = builderForValue.build();
          onChanged();
        } else {
          pushContentBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges only when a non-default value is already set; otherwise value replaces the field
       * outright. Example: current businessId 3 plus a value with only content "x" gives
       * businessId 3 and content "x"; with nothing set, the value is stored as it is.
       */
      public Builder mergePushContent(PushContent value) {
        if (pushContentBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              pushContent_ != PushContent.getDefaultInstance()) {
            pushContent_ =
              PushContent.newBuilder(pushContent_).mergeFrom(value).buildPartial();
          } else {
            pushContent_ = value;
          }
          onChanged();
        } else {
          pushContentBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Restores the default instance and clears bit 0x2 in either storage mode.
       */
      public Builder clearPushContent() {
        if (pushContentBuilder_ == null) {
          pushContent_ = PushContent.getDefaultInstance();
          onChanged();
        } else {
          pushContentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Sets the presence bit before returning the nested builder, so merely asking for it makes
       * hasPushContent true even if the builder is never edited. It also switches this field to
       * field-builder mode.
       */
      public PushContent.Builder getPushContentBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getPushContentFieldBuilder().getBuilder();
      }
      public PushContentOrBuilder getPushContentOrBuilder() {
        if (pushContentBuilder_ != null) {
          return pushContentBuilder_.getMessageOrBuilder();
        } else {
          return pushContent_;
        }
      }
      /**
       * Moves the current value into a new SingleFieldBuilder with this builder as its parent,
       * then nulls pushContent_ so the value has a single owner from then on.
       */
      private com.google.protobuf.SingleFieldBuilder<
          PushContent, PushContent.Builder, PushContentOrBuilder> 
          getPushContentFieldBuilder() {
        if (pushContentBuilder_ == null) {
          pushContentBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              PushContent, PushContent.Builder, PushContentOrBuilder>(
                  pushContent_,
                  getParentForChildren(),
                  isClean());
          pushContent_ = null;
        }
        return pushContentBuilder_;
      }
      
      // repeated .PushOperate.PushContent pushContents = 3;
      private List<PushContent> pushContents_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard. If this builder does not own a mutable list (bit 0x4 clear), it
       * copies the current list, which may be the shared empty list or one adopted from a message,
       * into a new ArrayList and sets the bit. Each plain-mode mutator calls it before changing
       * the list.
       */
      private void ensurePushContentsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          pushContents_ = new ArrayList<PushContent>(pushContents_);
          bitField0_ |= 0x00000004;
         }
      }
      
      /**
       * Null until a nested list builder is requested. While set, pushContents_ is null and list
       * access goes through it; mergeFrom may dispose of it and set it back to null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          PushContent, PushContent.Builder, PushContentOrBuilder> pushContentsBuilder_;
      
      /**
       * Plain mode returns a read-only view, so callers cannot change the list without going
       * through the copy-on-write guard.
       */
      public List<PushContent> getPushContentsList() {
        if (pushContentsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(pushContents_);
        } else {
          return pushContentsBuilder_.getMessageList();
        }
      }
      public int getPushContentsCount() {
        if (pushContentsBuilder_ == null) {
          return pushContents_.size();
        } else {
          return pushContentsBuilder_.getCount();
        }
      }
      public PushContent getPushContents(int index) {
        if (pushContentsBuilder_ == null) {
          return pushContents_.get(index);
        } else {
          return pushContentsBuilder_.getMessage(index);
        }
      }
      /**
       * The index must lie within the current size, otherwise the list throws
       * IndexOutOfBoundsException; in plain mode a null value throws first.
       */
      public Builder setPushContents(
          int index, PushContent value) {
        if (pushContentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePushContentsIsMutable();
          pushContents_.set(index, value);
          onChanged();
        } else {
          pushContentsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Stores builderForValue.build(), a snapshot, so later edits to that builder are not seen
       * here.
       */
      public Builder setPushContents(
          int index, PushContent.Builder builderForValue) {
        if (pushContentsBuilder_ == null) {
          ensurePushContentsIsMutable();
          pushContents_.set(index, builderForValue.build());
          onChanged();
        } else {
          pushContentsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end; in plain mode null throws before the list is copied or changed.
       */
      public Builder addPushContents(PushContent value) {
        if (pushContentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePushContentsIsMutable();
          pushContents_.add(value);
          onChanged();
        } else {
          pushContentsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later elements right; index may equal the size, which appends.
       */
      public Builder addPushContents(
          int index, PushContent value) {
        if (pushContentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePushContentsIsMutable();
          pushContents_.add(index, value);
          onChanged();
        } else {
          pushContentsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addPushContents(
          PushContent.Builder builderForValue) {
        if (pushContentsBuilder_ == null) {
          ensurePushContentsIsMutable();
          pushContents_.add(builderForValue.build());
          onChanged();
        } else {
          pushContentsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addPushContents(
          int index, PushContent.Builder builderForValue) {
        if (pushContentsBuilder_ == null) {
          ensurePushContentsIsMutable();
          pushContents_.add(index, builderForValue.build());
          onChanged();
        } else {
          pushContentsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Uses the superclass helper to append every element of values; in plain mode the list is
       * made mutable first.
       */
      public Builder addAllPushContents(
          Iterable<? extends PushContent> values) {
        if (pushContentsBuilder_ == null) {
          ensurePushContentsIsMutable();
          super.addAll(values, pushContents_);
          onChanged();
        } else {
          pushContentsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In plain mode, drops back to the shared empty list and clears the owned bit, so the next
       * add allocates a fresh ArrayList.
       */
      public Builder clearPushContents() {
        if (pushContentsBuilder_ == null) {
          pushContents_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          pushContentsBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the element and shifts later ones left; an index out of range throws
       * IndexOutOfBoundsException.
       */
      public Builder removePushContents(int index) {
        if (pushContentsBuilder_ == null) {
          ensurePushContentsIsMutable();
          pushContents_.remove(index);
          onChanged();
        } else {
          pushContentsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the list to field-builder mode and returns a live builder for that element, so
       * later edits to it show up in this builder's list and in the next buildPartial.
       */
      public PushContent.Builder getPushContentsBuilder(
          int index) {
        return getPushContentsFieldBuilder().getBuilder(index);
      }
      public PushContentOrBuilder getPushContentsOrBuilder(
          int index) {
        if (pushContentsBuilder_ == null) {
          return pushContents_.get(index);  } else {
          return pushContentsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends PushContentOrBuilder> 
           getPushContentsOrBuilderList() {
        if (pushContentsBuilder_ != null) {
          return pushContentsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(pushContents_);
        }
      }
      /**
       * Appends a new element that starts as the default PushContent and returns its builder for
       * in-place editing.
       */
      public PushContent.Builder addPushContentsBuilder() {
        return getPushContentsFieldBuilder().addBuilder(
            PushContent.getDefaultInstance());
      }
      public PushContent.Builder addPushContentsBuilder(
          int index) {
        return getPushContentsFieldBuilder().addBuilder(
            index, PushContent.getDefaultInstance());
      }
      public List<PushContent.Builder> 
           getPushContentsBuilderList() {
        return getPushContentsFieldBuilder().getBuilderList();
      }
      /**
       * Hands the current list and the owned bit to a new RepeatedFieldBuilder, so it knows
       * whether it may change that list or must copy it first, then nulls pushContents_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          PushContent, PushContent.Builder, PushContentOrBuilder> 
          getPushContentsFieldBuilder() {
        if (pushContentsBuilder_ == null) {
          pushContentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              PushContent, PushContent.Builder, PushContentOrBuilder>(
                  pushContents_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          pushContents_ = null;
        }
        return pushContentsBuilder_;
      }
      
      // optional .PushOperate.IOSDevice iOSDevice = 4;
      private IOSDevice iOSDevice_ = IOSDevice.getDefaultInstance();
      /**
       * Null until getIOSDeviceFieldBuilder runs; once set, iOSDevice_ is null and this holds the
       * value.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IOSDevice, IOSDevice.Builder, IOSDeviceOrBuilder> iOSDeviceBuilder_;
      /**
       * Uses builder bit 0x8, not the message's 0x4, because bit 0x4 in this builder belongs to
       * the list's owned flag.
       */
      public boolean hasIOSDevice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public IOSDevice getIOSDevice() {
        if (iOSDeviceBuilder_ == null) {
          return iOSDevice_;
        } else {
          return iOSDeviceBuilder_.getMessage();
        }
      }
      /**
       * In plain mode null throws NullPointerException before any change; afterwards the field is
       * marked present with bit 0x8.
       */
      public Builder setIOSDevice(IOSDevice value) {
        if (iOSDeviceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          iOSDevice_ = value;
          onChanged();
        } else {
          iOSDeviceBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder setIOSDevice(
          IOSDevice.Builder builderForValue) {
        if (iOSDeviceBuilder_ == null) {
          iOSDevice_ = builderForValue.build();
          onChanged();
        } else {
          iOSDeviceBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Merges field by field only when a non-default value is already set; otherwise value is
       * stored as it is. Example: a current token "a" merged with a value holding only bundleId
       * "b" gives both fields.
       */
      public Builder mergeIOSDevice(IOSDevice value) {
        if (iOSDeviceBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              iOSDevice_ != IOSDevice.getDefaultInstance()) {
            iOSDevice_ =
              IOSDevice.newBuilder(iOSDevice_).mergeFrom(value).buildPartial();
          } else {
            iOSDevice_ = value;
          }
          onChanged();
        } else {
          iOSDeviceBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Restores the default IOSDevice and clears bit 0x8.
       */
      public Builder clearIOSDevice() {
        if (iOSDeviceBuilder_ == null) {
          iOSDevice_ = IOSDevice.getDefaultInstance();
          onChanged();
        } else {
          iOSDeviceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * Marks the field present before returning the nested builder, and switches the field to
       * field-builder mode.
       */
      public IOSDevice.Builder getIOSDeviceBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getIOSDeviceFieldBuilder().getBuilder();
      }
      public IOSDeviceOrBuilder getIOSDeviceOrBuilder() {
        if (iOSDeviceBuilder_ != null) {
          return iOSDeviceBuilder_.getMessageOrBuilder();
        } else {
          return iOSDevice_;
        }
      }
      /**
       * Moves iOSDevice_ into a new SingleFieldBuilder parented to this builder, then nulls the
       * plain field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IOSDevice, IOSDevice.Builder, IOSDeviceOrBuilder> 
          getIOSDeviceFieldBuilder() {
        if (iOSDeviceBuilder_ == null) {
          iOSDeviceBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IOSDevice, IOSDevice.Builder, IOSDeviceOrBuilder>(
                  iOSDevice_,
                  getParentForChildren(),
                  isClean());
          iOSDevice_ = null;
        }
        return iOSDeviceBuilder_;
      }
    }
    
    static {
      // Builds the default instance during class initialization. PushContent and IOSDevice are
      // initialized before initFields reads their default instances.
      defaultInstance = new PushOperate(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view implemented by both PushOperate and its Builder, so code can read fields from
   * either one without building.
   */
  public interface PushOperateOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional .PushOperate.PushOperateType pushOperateType = 1;
    boolean hasPushOperateType();
    PushOperate.PushOperateType getPushOperateType();
    
    // optional .PushOperate.PushContent pushContent = 2;
    boolean hasPushContent();
    PushOperate.PushContent getPushContent();
    PushOperate.PushContentOrBuilder getPushContentOrBuilder();
    
    // repeated .PushOperate.PushContent pushContents = 3;
    List<PushOperate.PushContent> 
        getPushContentsList();
    PushOperate.PushContent getPushContents(int index);
    int getPushContentsCount();
    List<? extends PushOperate.PushContentOrBuilder> 
        getPushContentsOrBuilderList();
    PushOperate.PushContentOrBuilder getPushContentsOrBuilder(
        int index);
    
    // optional .PushOperate.IOSDevice iOSDevice = 4;
    boolean hasIOSDevice();
    PushOperate.IOSDevice getIOSDevice();
    PushOperate.IOSDeviceOrBuilder getIOSDeviceOrBuilder();
  }
  
  /**
   * Filled once by the assigner in the static block below; the message classes read them through
   * getDescriptor and internalGetFieldAccessorTable.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_PushOperate_descriptor;
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_PushOperate_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_PushOperate_PushContent_descriptor;
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_PushOperate_PushContent_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_PushOperate_IOSDevice_descriptor;
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_PushOperate_IOSDevice_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built by the static initializer below; it is the root from which
   * all three message descriptors are taken.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for the file, split across string literals; internalBuildGeneratedFileFrom
    // joins and parses it into the file descriptor.
    java.lang.String[] descriptorData = {
      "\n\021PushOperate.proto\"\345\002\n\013PushOperate\0225\n\017" +
      "pushOperateType\030\001 \001(\0162\034.PushOperate.Push" +
      "OperateType\022-\n\013pushContent\030\002 \001(\0132\030.PushO" +
      "perate.PushContent\022.\n\014pushContents\030\003 \003(\013" +
      "2\030.PushOperate.PushContent\022)\n\tiOSDevice\030" +
      "\004 \001(\0132\026.PushOperate.IOSDevice\0322\n\013PushCon" +
      "tent\022\022\n\nbusinessId\030\001 \001(\005\022\017\n\007content\030\002 \001(" +
      "\t\032,\n\tIOSDevice\022\r\n\005token\030\001 \001(\t\022\020\n\010bundleI" +
      "d\030\002 \001(\t\"3\n\017PushOperateType\022\016\n\nIOS_DEVICE" +
      "\020\001\022\020\n\014ANDROID_PULL\020\002B2\n\035com.quavanor.base." +
      "pb.protocolB\021PushOperateProtoc"
    };
    // Called back with the built file descriptor. It stores the descriptor and picks each message
    // descriptor by position: PushOperate is message type 0, and PushContent and IOSDevice are its
    // nested types 0 and 1.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_PushOperate_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // These camel-case names let the reflection table find accessors such as
          // getPushOperateType and hasPushContent; their order follows the descriptor's field
          // order.
          internal_static_PushOperate_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_PushOperate_descriptor,
              new java.lang.String[] { "PushOperateType", "PushContent", "PushContents", "IOSDevice", },
              PushOperate.class,
              PushOperate.Builder.class);
          internal_static_PushOperate_PushContent_descriptor =
            internal_static_PushOperate_descriptor.getNestedTypes().get(0);
          internal_static_PushOperate_PushContent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_PushOperate_PushContent_descriptor,
              new java.lang.String[] { "BusinessId", "Content", },
              PushOperate.PushContent.class,
              PushOperate.PushContent.Builder.class);
          internal_static_PushOperate_IOSDevice_descriptor =
            internal_static_PushOperate_descriptor.getNestedTypes().get(1);
          internal_static_PushOperate_IOSDevice_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_PushOperate_IOSDevice_descriptor,
              new java.lang.String[] { "Token", "BundleId", },
              PushOperate.IOSDevice.class,
              PushOperate.IOSDevice.Builder.class);
          // Returns null because no extensions need to be registered.
          return null;
        }
      };
    // No dependency descriptors are supplied, so the schema is built from this file's data alone,
    // and the assigner above runs as part of this call.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
