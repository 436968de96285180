/*
 * Defines the protocol buffer message types for comment requests and replies, together with the
 * schema descriptors they rely on. A CommentOperate message carries an operation kind from the
 * CommentOperateType enum, one optional Comment and a repeated list of Comment entries. Each
 * Comment holds ids, a nested UserOperate.User, two text fields, image URL strings and a 64-bit
 * timestamp. Built messages are immutable: callers fill a Builder and call build or buildPartial,
 * and the static parseFrom methods feed bytes into a fresh Builder's mergeFrom loop. The static
 * block at the end must finish before any descriptor or reflective accessor is used, and it needs
 * UserOperateProtoc's descriptor.
 */
package com.quavanor.base.pb.protocol;

/**
 * Outer holder that is never instantiated. It owns the file descriptor and, for each message, a
 * descriptor and an accessor table; the nested classes read these through its private static
 * fields.
 */
public  final class CommentOperateProtoc {
  private CommentOperateProtoc() {}
  /**
   * Adds nothing to the registry because the schema declares no extensions. Callers can still pass
   * a registry, which keeps calling code the same across message files.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by CommentOperate and its Builder, so code that only reads fields can
   * accept either a built message or a builder in progress.
   */
  public interface CommentOperateOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional .CommentOperate.CommentOperateType commentOperateType = 1;
    boolean hasCommentOperateType();
    /**
     * Returns PUBLISH_COMMENT when the field was never set. hasCommentOperateType is the only way
     * to tell an explicit PUBLISH_COMMENT from an absent one.
     */
    com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType getCommentOperateType();
    
    // optional .CommentOperate.Comment comment = 2;
    boolean hasComment();
    /**
     * Returns the Comment default instance rather than null when the field is absent; call
     * hasComment to learn whether it was set.
     */
    com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComment();
    /**
     * On a Builder this may return a live nested builder, so the object returned can change after
     * the call.
     */
    com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentOrBuilder();
    
    // repeated .CommentOperate.Comment comments = 3;
    java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> 
        getCommentsList();
    /**
     * The index must lie between 0 and getCommentsCount() - 1; the underlying list or field
     * builder throws for anything outside that range.
     */
    com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComments(int index);
    int getCommentsCount();
    /**
     * When called on a Builder that has switched to a RepeatedFieldBuilder, the elements may be
     * live builders; otherwise they are plain messages.
     */
    java.util.List<? extends com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> 
        getCommentsOrBuilderList();
    com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentsOrBuilder(
        int index);
  }
  /**
   * Immutable top-level message. Only Builder.buildPartial fills its fields, writing them straight
   * into a fresh instance made through the Builder constructor. Presence is tracked by bits in
   * bitField0_ rather than by null checks.
   */
  public static final class CommentOperate extends
      com.google.protobuf.GeneratedMessage
      implements CommentOperateOrBuilder {
    // Use CommentOperate.newBuilder() to construct.
    private CommentOperate(Builder builder) {
      // Lets the base class take over the builder's unknown fields. The declared fields are copied
      // afterwards by buildPartial, not here.
      super(builder);
    }
    /**
     * Skips all field setup. Only the static block uses this constructor, and it calls initFields
     * at once to give the shared default instance its values.
     */
    private CommentOperate(boolean noInit) {}
    
    /**
     * Shared empty message, assigned once in the static block at the end of the class. Merge code
     * compares against it by identity to skip work.
     */
    private static final CommentOperate defaultInstance;
    public static CommentOperate getDefaultInstance() {
      return defaultInstance;
    }
    
    public CommentOperate getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reads a static field of the outer class that the assigner fills, so it returns null until
      // the outer static block has finished.
      return CommentOperateProtoc.internal_static_CommentOperate_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table drives reflective get and set by field name. The outer static block
      // builds it from the names CommentOperateType, Comment and Comments.
      return CommentOperateProtoc.internal_static_CommentOperate_fieldAccessorTable;
    }
    
    /**
     * Operation kinds carried in field 1. Each constant stores two numbers: index is its position
     * in the enum descriptor, starting at 0, and value is the number written on the wire, starting
     * at 1.
     */
    public enum CommentOperateType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * For example, COMMENT_DETAIL has index 1 and wire value 2. writeTo emits 2, while
       * getValueDescriptor looks up position 1.
       */
      PUBLISH_COMMENT(0, 1),
      COMMENT_DETAIL(1, 2),
      MY_COMMENT(2, 3),
      ;
      
      
      /**
       * Returns the wire value, not the ordinal; serialization and the value map both rely on this
       * number.
       */
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number back to a constant. Any number other than 1, 2 or 3, including 0,
       * yields null, which the parser treats as an unknown value rather than an error.
       */
      public static CommentOperateType valueOf(int value) {
        switch (value) {
          case 1: return PUBLISH_COMMENT;
          case 2: return COMMENT_DETAIL;
          case 3: return MY_COMMENT;
          default: return null;
        }
      }
      
      /**
       * Exposes the number-to-constant lookup to the protobuf runtime for handling this enum
       * without reflection.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<CommentOperateType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Delegates to valueOf(int), so both lookups share one switch and return the same null for
       * unrecognised numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<CommentOperateType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CommentOperateType>() {
              public CommentOperateType findValueByNumber(int number) {
                return CommentOperateType.valueOf(number);
              }
            };
      
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses index, not value, because the descriptor lists values by position. For MY_COMMENT
        // this fetches element 2 even though its wire number is 3.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // This enum is the first nested enum type in CommentOperate's descriptor, hence position
        // 0.
        return com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * The order matches the descriptor positions, so VALUES[desc.getIndex()] is the constant
       * whose index field equals that position.
       */
      private static final CommentOperateType[] VALUES = {
        PUBLISH_COMMENT, COMMENT_DETAIL, MY_COMMENT, 
      };
      
      public static CommentOperateType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects, by identity, any descriptor that belongs to a different enum type. This stops a
        // value from an unrelated enum at the same position from being mapped here.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // Once the type check passes, desc.getIndex() can only be 0, 1 or 2, because this enum's
        // descriptor has only those positions.
        return VALUES[desc.getIndex()];
      }
      
      /**
       * index and value are both fixed at construction: index feeds descriptor lookups and value
       * feeds the wire format.
       */
      private final int index;
      private final int value;
      
      private CommentOperateType(int index, int value) {
        this.index = index;
        this.value = value;
      }
      
      // @@protoc_insertion_point(enum_scope:CommentOperate.CommentOperateType)
    }
    
    /**
     * Immutable nested message for a single comment. Like the outer message, it tracks
     * optional-field presence in bitField0_. Its string fields can switch between String and
     * ByteString form, and only its own Builder fills it.
     */
    public static final class Comment extends
        com.google.protobuf.GeneratedMessage
        implements CommentOrBuilder {
      // Use Comment.newBuilder() to construct.
      private Comment(Builder builder) {
        super(builder);
      }
      private Comment(boolean noInit) {}
      
      private static final Comment defaultInstance;
      public static Comment getDefaultInstance() {
        return defaultInstance;
      }
      
      public Comment getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommentOperateProtoc.internal_static_CommentOperate_Comment_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentOperateProtoc.internal_static_CommentOperate_Comment_fieldAccessorTable;
      }
      
      /**
       * Presence bits in the built message are 0x01 id, 0x02 publishUser, 0x04 houseid, 0x08
       * houseName, 0x10 contentText and 0x20 createTime. The repeated contentImageUrl field has no
       * bit; it counts as present when its list is non-empty.
       */
      private int bitField0_;
      // optional int32 id = 1;
      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      public boolean hasId() {
        // Tests a single bit. For example, with bitField0_ equal to 0x05, id and houseid report
        // present and the other optional fields report absent.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getId() {
        // Returns 0 both when the field is absent and when it was set to 0; use hasId to tell the
        // two apart.
        return id_;
      }
      
      // optional .UserOperate.User publishUser = 2;
      public static final int PUBLISHUSER_FIELD_NUMBER = 2;
      /**
       * Holds the User default instance when the field is absent, so the getter returns an empty
       * User rather than null.
       */
      private com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User publishUser_;
      public boolean hasPublishUser() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User getPublishUser() {
        return publishUser_;
      }
      public com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder getPublishUserOrBuilder() {
        return publishUser_;
      }
      
      // optional int32 houseid = 3;
      public static final int HOUSEID_FIELD_NUMBER = 3;
      private int houseid_;
      public boolean hasHouseid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getHouseid() {
        return houseid_;
      }
      
      // optional string houseName = 4;
      public static final int HOUSENAME_FIELD_NUMBER = 4;
      /**
       * Holds either a String or a ByteString. Parsing stores raw bytes, and the getters below
       * convert the value and cache whichever form was last requested.
       */
      private java.lang.Object houseName_;
      public boolean hasHouseName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getHouseName() {
        // Reads the field once into a local, so the type test and the cast act on the same object
        // even if the cached form is replaced in between.
        java.lang.Object ref = houseName_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          // Caches the decoded String only when the bytes are valid UTF-8. Otherwise the raw bytes
          // stay in place, so re-serialization writes them back unchanged, while this call still
          // returns the decoded, replacement-filled text.
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            houseName_ = s;
          }
          return s;
        }
      }
      /**
       * Called only from writeTo and getSerializedSize. It encodes a String once and caches the
       * resulting ByteString, so sizing and then writing the same message does not encode the text
       * twice.
       */
      private com.google.protobuf.ByteString getHouseNameBytes() {
        java.lang.Object ref = houseName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          houseName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional string contentText = 5;
      public static final int CONTENTTEXT_FIELD_NUMBER = 5;
      private java.lang.Object contentText_;
      public boolean hasContentText() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Uses the same String and ByteString caching as getHouseName, applied to field 5.
       */
      public String getContentText() {
        java.lang.Object ref = contentText_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            contentText_ = s;
          }
          return s;
        }
      }
      /**
       * Caches the encoded bytes in the same way as getHouseNameBytes; only the write and size
       * paths call it.
       */
      private com.google.protobuf.ByteString getContentTextBytes() {
        java.lang.Object ref = contentText_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          contentText_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // repeated string contentImageUrl = 6;
      public static final int CONTENTIMAGEURL_FIELD_NUMBER = 6;
      /**
       * After build, this is either the shared empty list or a read-only wrapper set by
       * Builder.buildPartial, so a built message cannot be changed through it.
       */
      private com.google.protobuf.LazyStringList contentImageUrl_;
      public java.util.List<String>
          getContentImageUrlList() {
        // Returns the stored list itself, not a copy.
        return contentImageUrl_;
      }
      public int getContentImageUrlCount() {
        return contentImageUrl_.size();
      }
      public String getContentImageUrl(int index) {
        // The index must lie between 0 and getContentImageUrlCount() - 1.
        return contentImageUrl_.get(index);
      }
      
      // optional int64 createTime = 7;
      public static final int CREATETIME_FIELD_NUMBER = 7;
      /**
       * createTime's presence bit is 0x20 in the message but 0x40 in the Builder, because the
       * Builder spends 0x20 on list ownership.
       */
      private long createTime_;
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getCreateTime() {
        return createTime_;
      }
      
      /**
       * Sets every field to its empty value. Only the default instance is set up this way; built
       * instances get their values from buildPartial.
       */
      private void initFields() {
        id_ = 0;
        publishUser_ = com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.getDefaultInstance();
        houseid_ = 0;
        houseName_ = "";
        contentText_ = "";
        contentImageUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        createTime_ = 0L;
      }
      /**
       * Cache for isInitialized: -1 means not yet computed and 1 means initialized. With no
       * required fields the answer is always true, so the cache only saves repeating the check.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Called for its side effect. Computing the size first also memoizes the sizes of the
        // nested User message, which writeMessage needs for its length prefix.
        getSerializedSize();
        // Each optional field is written only when its presence bit is set, in ascending
        // field-number order. An explicit 0 with its bit set is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt32(1, id_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeMessage(2, publishUser_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeInt32(3, houseid_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBytes(4, getHouseNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeBytes(5, getContentTextBytes());
        }
        // Repeated strings are written as one tagged entry per element, so an empty list writes
        // nothing.
        for (int i = 0; i < contentImageUrl_.size(); i++) {
          output.writeBytes(6, contentImageUrl_.getByteString(i));
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeInt64(7, createTime_);
        }
        // Unknown fields kept from parsing are written last, so fields this schema does not
        // declare survive a round trip.
        getUnknownFields().writeTo(output);
      }
      
      /**
       * -1 marks the size as not yet computed. The message is immutable, so the first computed
       * value stays valid for its lifetime.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(1, id_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, publishUser_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(3, houseid_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(4, getHouseNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(5, getContentTextBytes());
        }
        {
          // Sums the payload of each URL, that is a length varint plus the UTF-8 bytes, with tags
          // left out.
          int dataSize = 0;
          for (int i = 0; i < contentImageUrl_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeBytesSizeNoTag(contentImageUrl_.getByteString(i));
          }
          size += dataSize;
          // Adds one tag byte per element, because field 6 with wire type 2 encodes as 50, which
          // fits in one byte. Example: URLs of 1 and 2 bytes give dataSize (1+1)+(1+2) = 5, plus 2
          // tag bytes, for 7 bytes in all.
          size += 1 * getContentImageUrlList().size();
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(7, createTime_);
        }
        // Unknown fields count toward the size exactly as writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      
      /**
       * Java serialization goes through the base class's replacement object rather than writing
       * these fields directly.
       */
      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Each parseFrom overload starts a fresh Builder, merges the whole input and finishes with
       * buildParsed. A field missing from the input keeps its default, and malformed input
       * surfaces as InvalidProtocolBufferException or IOException.
       */
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      /**
       * The registry is forwarded to mergeFrom and from there into parsing of the nested User
       * field.
       */
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads until the stream ends, so the stream must hold only this message; parseDelimitedFrom
       * handles several messages in one stream.
       */
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Expects a varint length prefix before the message bytes. Returns null instead of throwing
       * when mergeDelimitedFrom reports that no message was available.
       */
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      /**
       * Parses from a CodedInputStream that is already positioned, stopping at tag 0 or at an
       * end-group tag.
       */
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      /**
       * Each call returns a new, empty Builder; builders are not shared.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies the prototype's set fields into a new builder through mergeFrom, so fields unset in
       * the prototype stay unset.
       */
      public static Builder newBuilder(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Starting point for changing a built message: edit the returned builder and build a new
       * message, which leaves this instance untouched.
       */
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * The runtime uses this when the message is edited inside a parent builder. The parent link
       * lets edits here mark the parent as changed.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable builder for Comment. Its bitField0_ uses one more bit than the message: 0x20
       * records that contentImageUrl_ is a private mutable copy, and createTime moves to 0x40.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommentOperateProtoc.internal_static_CommentOperate_Comment_descriptor;
        }
        
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommentOperateProtoc.internal_static_CommentOperate_Comment_fieldAccessorTable;
        }
        
        // Construct using com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * When the runtime flag alwaysUseFieldBuilders is on, the nested publishUser field builder
         * is created up front instead of on first request.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getPublishUserFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets every field to its default and clears each presence bit, including 0x20 for list
         * ownership, so the next list change makes a fresh copy. An existing publishUser field
         * builder is cleared in place rather than dropped.
         */
        public Builder clear() {
          super.clear();
          id_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          if (publishUserBuilder_ == null) {
            publishUser_ = com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.getDefaultInstance();
          } else {
            publishUserBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          houseid_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          houseName_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          contentText_ = "";
          bitField0_ = (bitField0_ & ~0x00000010);
          contentImageUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000020);
          createTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000040);
          return this;
        }
        
        /**
         * Copies by building a partial message and merging it into a new builder. The partial
         * build also freezes the image list, so both builders share it until one of them copies it
         * to write.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDescriptor();
        }
        
        public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getDefaultInstanceForType() {
          return com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance();
        }
        
        /**
         * Throws only if isInitialized fails, and with no required fields it never does, so in
         * practice this returns the result of buildPartial.
         */
        public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment build() {
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        /**
         * Parse-path form of build: the same failed check would be reported as
         * InvalidProtocolBufferException, which the parseFrom signatures declare.
         */
        private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies every field into a new Comment and translates the presence bits, since builder
         * and message place createTime differently. Scalars and strings are copied whether or not
         * their bit is set, so an unset field carries its default value.
         */
        public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment buildPartial() {
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment result = new com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment(this);
          // Takes a snapshot of the builder bits before the list freeze below clears 0x20.
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.id_ = id_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          // When a field builder owns publishUser, publishUser_ is null, so the value has to come
          // from publishUserBuilder_.build().
          if (publishUserBuilder_ == null) {
            result.publishUser_ = publishUser_;
          } else {
            result.publishUser_ = publishUserBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.houseid_ = houseid_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.houseName_ = houseName_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.contentText_ = contentText_;
          // Wraps the list read-only and drops ownership. Later builder edits then copy it first,
          // so the built message's list stays unchanged.
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            contentImageUrl_ = new com.google.protobuf.UnmodifiableLazyStringList(
                contentImageUrl_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.contentImageUrl_ = contentImageUrl_;
          // Example: builder bits 0x41 (id and createTime) become message bits 0x21, because 0x40
          // maps to 0x20 and the builder's 0x20 is not carried over.
          if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000020;
          }
          result.createTime_ = createTime_;
          result.bitField0_ = to_bitField0_;
          // Tells the base builder that a message was built from the current state; later edits
          // call onChanged, which reports to any parent.
          onBuilt();
          return result;
        }
        
        /**
         * Uses the typed merge when other is a Comment. Any other Message goes to the base class's
         * reflective, descriptor-based merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment) {
            return mergeFrom((com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Merges field by field. Optional scalars and strings present in other overwrite this
         * builder's values, publishUser merges recursively, image URLs are appended and unknown
         * fields are combined.
         */
        public Builder mergeFrom(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment other) {
          // Checks identity against the shared default, which has nothing set, so merging it
          // changes nothing.
          if (other == com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance()) return this;
          if (other.hasId()) {
            setId(other.getId());
          }
          if (other.hasPublishUser()) {
            mergePublishUser(other.getPublishUser());
          }
          if (other.hasHouseid()) {
            setHouseid(other.getHouseid());
          }
          if (other.hasHouseName()) {
            // getHouseName decodes other's bytes if needed, so the value enters this builder as a
            // String.
            setHouseName(other.getHouseName());
          }
          if (other.hasContentText()) {
            setContentText(other.getContentText());
          }
          // Example: if this builder has no URLs and other has two, the builder adopts other's
          // list object and clears bit 0x20, so any later add copies it first. If this builder
          // already has one URL, it makes its list mutable and appends, giving three.
          if (!other.contentImageUrl_.isEmpty()) {
            if (contentImageUrl_.isEmpty()) {
              contentImageUrl_ = other.contentImageUrl_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureContentImageUrlIsMutable();
              contentImageUrl_.addAll(other.contentImageUrl_);
            }
            onChanged();
          }
          if (other.hasCreateTime()) {
            setCreateTime(other.getCreateTime());
          }
          // Other's unknown fields are merged into this builder's set rather than replacing it.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * Reads tags until the input ends and dispatches each field by its tag. A later occurrence
         * of a scalar overwrites an earlier one, and repeated fields append. Unrecognised tags go
         * into an unknown-field set that starts from this builder's existing unknown fields.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder(
              this.getUnknownFields());
          while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type. For
            // example, 56 is (7 << 3) | 0, field 7 as a varint, and 34 is (4 << 3) | 2, field 4 as
            // length-delimited bytes.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input has ended, so the collected unknown fields are stored before
              // returning.
              case 0:
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              default: {
                // parseUnknownField keeps fields it does not recognise. It returns false for an
                // end-group tag, which also ends this message.
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  this.setUnknownFields(unknownFields.build());
                  onChanged();
                  return this;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                id_ = input.readInt32();
                break;
              }
              // If publishUser is already set, the new bytes are merged on top of it, so two
              // occurrences of field 2 combine instead of the second replacing the first.
              case 18: {
                com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder subBuilder = com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.newBuilder();
                if (hasPublishUser()) {
                  subBuilder.mergeFrom(getPublishUser());
                }
                input.readMessage(subBuilder, extensionRegistry);
                // setPublishUser sets bit 0x02 itself, which is why this case, unlike the scalar
                // ones, does not set the bit.
                setPublishUser(subBuilder.buildPartial());
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                houseid_ = input.readInt32();
                break;
              }
              case 34: {
                bitField0_ |= 0x00000008;
                // Stores the raw bytes without checking UTF-8; decoding waits until a getter asks
                // for the String.
                houseName_ = input.readBytes();
                break;
              }
              case 42: {
                bitField0_ |= 0x00000010;
                contentText_ = input.readBytes();
                break;
              }
              // Each occurrence of tag 50 appends one URL, making the list mutable first if it is
              // still shared.
              case 50: {
                ensureContentImageUrlIsMutable();
                contentImageUrl_.add(input.readBytes());
                break;
              }
              case 56: {
                // Uses 0x40, the builder's bit for createTime, not 0x20.
                bitField0_ |= 0x00000040;
                createTime_ = input.readInt64();
                break;
              }
            }
          }
        }
        
        /**
         * Builder presence bits are 0x01 id, 0x02 publishUser, 0x04 houseid, 0x08 houseName, 0x10
         * contentText, 0x20 for an owned, mutable contentImageUrl list, and 0x40 createTime.
         */
        private int bitField0_;
        
        // optional int32 id = 1;
        private int id_ ;
        public boolean hasId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getId() {
          return id_;
        }
        /**
         * Sets the bit even for 0, so an explicit 0 is serialized while a cleared field is not.
         */
        public Builder setId(int value) {
          bitField0_ |= 0x00000001;
          id_ = value;
          onChanged();
          return this;
        }
        public Builder clearId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          id_ = 0;
          onChanged();
          return this;
        }
        
        // optional .UserOperate.User publishUser = 2;
        private com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User publishUser_ = com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.getDefaultInstance();
        /**
         * Created lazily by getPublishUserFieldBuilder. Once it exists it owns the value and
         * publishUser_ is null, which is why every accessor below branches on whether this field
         * is null.
         */
        private com.google.protobuf.SingleFieldBuilder<
            com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder> publishUserBuilder_;
        public boolean hasPublishUser() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User getPublishUser() {
          if (publishUserBuilder_ == null) {
            return publishUser_;
          } else {
            return publishUserBuilder_.getMessage();
          }
        }
        /**
         * Null is rejected here only on the path without a field builder; with one, the value is
         * handed to setMessage.
         */
        public Builder setPublishUser(com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User value) {
          if (publishUserBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            publishUser_ = value;
            onChanged();
          } else {
            publishUserBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Builds builderForValue immediately, so later changes to that builder do not reach this
         * field.
         */
        public Builder setPublishUser(
            com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder builderForValue) {
          if (publishUserBuilder_ == null) {
            publishUser_ = builderForValue.build();
            onChanged();
          } else {
            publishUserBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * If a non-default value is already present, the two are combined field by field into a
         * new User; otherwise value simply replaces it. The presence bit is set in either case.
         */
        public Builder mergePublishUser(com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User value) {
          if (publishUserBuilder_ == null) {
            // Both conditions are needed: a set bit that still holds the default instance means
            // there is nothing to merge into.
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                publishUser_ != com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.getDefaultInstance()) {
              publishUser_ =
                com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.newBuilder(publishUser_).mergeFrom(value).buildPartial();
            } else {
              publishUser_ = value;
            }
            onChanged();
          } else {
            publishUserBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Resets the field to the User default instance, or clears the field builder in place, and
         * then drops the presence bit.
         */
        public Builder clearPublishUser() {
          if (publishUserBuilder_ == null) {
            publishUser_ = com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.getDefaultInstance();
            onChanged();
          } else {
            publishUserBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * Marks the field present as soon as the builder is requested, even if the caller never
         * changes it, so an empty User is then serialized.
         */
        public com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder getPublishUserBuilder() {
          bitField0_ |= 0x00000002;
          onChanged();
          return getPublishUserFieldBuilder().getBuilder();
        }
        /**
         * Returns whichever object currently owns the value, without building a message.
         */
        public com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder getPublishUserOrBuilder() {
          if (publishUserBuilder_ != null) {
            return publishUserBuilder_.getMessageOrBuilder();
          } else {
            return publishUser_;
          }
        }
        /**
         * Hands the current publishUser_ to a new SingleFieldBuilder with this builder as parent.
         * It then nulls the field so the value lives in only one place.
         */
        private com.google.protobuf.SingleFieldBuilder<
            com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder> 
            getPublishUserFieldBuilder() {
          if (publishUserBuilder_ == null) {
            publishUserBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User.Builder, com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder>(
                    publishUser_,
                    getParentForChildren(),
                    isClean());
            publishUser_ = null;
          }
          return publishUserBuilder_;
        }
        
        // optional int32 houseid = 3;
        private int houseid_ ;
        public boolean hasHouseid() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getHouseid() {
          return houseid_;
        }
        public Builder setHouseid(int value) {
          bitField0_ |= 0x00000004;
          houseid_ = value;
          onChanged();
          return this;
        }
        public Builder clearHouseid() {
          bitField0_ = (bitField0_ & ~0x00000004);
          houseid_ = 0;
          onChanged();
          return this;
        }
        
        // optional string houseName = 4;
        private java.lang.Object houseName_ = "";
        public boolean hasHouseName() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Unlike the message getter, this caches the decoded String without checking that the
         * bytes are valid UTF-8.
         */
        public String getHouseName() {
          java.lang.Object ref = houseName_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            houseName_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null throws NullPointerException; use clearHouseName to unset the field.
         */
        public Builder setHouseName(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
          houseName_ = value;
          onChanged();
          return this;
        }
        public Builder clearHouseName() {
          bitField0_ = (bitField0_ & ~0x00000008);
          // Resets to the default instance's value, which initFields sets to the empty string.
          houseName_ = getDefaultInstance().getHouseName();
          onChanged();
          return this;
        }
        /**
         * Package-private entry point for raw bytes: it checks neither null nor UTF-8, and the
         * value is decoded only when read as a String.
         */
        void setHouseName(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000008;
          houseName_ = value;
          onChanged();
        }
        
        // optional string contentText = 5;
        private java.lang.Object contentText_ = "";
        public boolean hasContentText() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getContentText() {
          java.lang.Object ref = contentText_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            contentText_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null throws NullPointerException. An empty string is accepted and, because the bit is
         * set, is still serialized.
         */
        public Builder setContentText(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
          contentText_ = value;
          onChanged();
          return this;
        }
        public Builder clearContentText() {
          bitField0_ = (bitField0_ & ~0x00000010);
          contentText_ = getDefaultInstance().getContentText();
          onChanged();
          return this;
        }
        /**
         * Takes raw bytes in the same way as setHouseName(ByteString): no null check, with
         * decoding deferred to getContentText.
         */
        void setContentText(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000010;
          contentText_ = value;
          onChanged();
        }
        
        // repeated string contentImageUrl = 6;
        private com.google.protobuf.LazyStringList contentImageUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        /**
         * Copy on write. Until bit 0x20 is set, the list may be the shared EMPTY list or one
         * shared with a built message or a merge source, so it is copied into a new
         * LazyStringArrayList before the first change.
         */
        private void ensureContentImageUrlIsMutable() {
          if (!((bitField0_ & 0x00000020) == 0x00000020)) {
            contentImageUrl_ = new com.google.protobuf.LazyStringArrayList(contentImageUrl_);
            bitField0_ |= 0x00000020;
           }
        }
        /**
         * Returns a read-only view; changes must go through the setters.
         */
        public java.util.List<String>
            getContentImageUrlList() {
          return java.util.Collections.unmodifiableList(contentImageUrl_);
        }
        public int getContentImageUrlCount() {
          return contentImageUrl_.size();
        }
        public String getContentImageUrl(int index) {
          return contentImageUrl_.get(index);
        }
        /**
         * The index must point at an existing element, or the list's set throws.
         */
        public Builder setContentImageUrl(
            int index, String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  ensureContentImageUrlIsMutable();
          contentImageUrl_.set(index, value);
          onChanged();
          return this;
        }
        public Builder addContentImageUrl(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  ensureContentImageUrlIsMutable();
          contentImageUrl_.add(value);
          onChanged();
          return this;
        }
        /**
         * Makes the list mutable, then appends each value through the base class helper.
         */
        public Builder addAllContentImageUrl(
            Iterable<String> values) {
          ensureContentImageUrlIsMutable();
          super.addAll(values, contentImageUrl_);
          onChanged();
          return this;
        }
        /**
         * Returns to the shared EMPTY list and drops ownership, so the next add copies the list
         * before writing.
         */
        public Builder clearContentImageUrl() {
          contentImageUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
          return this;
        }
        /**
         * Appends raw bytes without a null check, copying the list first if it is still shared.
         */
        void addContentImageUrl(com.google.protobuf.ByteString value) {
          ensureContentImageUrlIsMutable();
          contentImageUrl_.add(value);
          onChanged();
        }
        
        // optional int64 createTime = 7;
        private long createTime_ ;
        /**
         * The builder's bit for createTime is 0x40; buildPartial moves it to 0x20 in the message.
         */
        public boolean hasCreateTime() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public long getCreateTime() {
          return createTime_;
        }
        public Builder setCreateTime(long value) {
          bitField0_ |= 0x00000040;
          createTime_ = value;
          onChanged();
          return this;
        }
        public Builder clearCreateTime() {
          bitField0_ = (bitField0_ & ~0x00000040);
          createTime_ = 0L;
          onChanged();
          return this;
        }
        
        // @@protoc_insertion_point(builder_scope:CommentOperate.Comment)
      }
      
      static {
        // Runs once when Comment is loaded. The noInit constructor leaves the fields unset, so
        // initFields must run before the instance is used.
        defaultInstance = new Comment(true);
        defaultInstance.initFields();
      }
      
      // @@protoc_insertion_point(class_scope:CommentOperate.Comment)
    }
    
    /**
     * Read-only view shared by Comment and Comment.Builder, so read code can take either.
     */
    public interface CommentOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
      
      // optional int32 id = 1;
      boolean hasId();
      int getId();
      
      // optional .UserOperate.User publishUser = 2;
      boolean hasPublishUser();
      com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User getPublishUser();
      com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOrBuilder getPublishUserOrBuilder();
      
      // optional int32 houseid = 3;
      boolean hasHouseid();
      int getHouseid();
      
      // optional string houseName = 4;
      boolean hasHouseName();
      String getHouseName();
      
      // optional string contentText = 5;
      boolean hasContentText();
      String getContentText();
      
      // repeated string contentImageUrl = 6;
      java.util.List<String>
          getContentImageUrlList();
      int getContentImageUrlCount();
      String getContentImageUrl(int index);
      
      // optional int64 createTime = 7;
      boolean hasCreateTime();
      long getCreateTime();
    }
    
    /**
     * Message presence bits are 0x01 commentOperateType and 0x02 comment. The repeated comments
     * field has no bit.
     */
    private int bitField0_;
    // optional .CommentOperate.CommentOperateType commentOperateType = 1;
    public static final int COMMENTOPERATETYPE_FIELD_NUMBER = 1;
    /**
     * Holds PUBLISH_COMMENT rather than null when the field is absent.
     */
    private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType commentOperateType_;
    public boolean hasCommentOperateType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType getCommentOperateType() {
      return commentOperateType_;
    }
    
    // optional .CommentOperate.Comment comment = 2;
    public static final int COMMENT_FIELD_NUMBER = 2;
    private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment comment_;
    public boolean hasComment() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComment() {
      return comment_;
    }
    public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentOrBuilder() {
      return comment_;
    }
    
    // repeated .CommentOperate.Comment comments = 3;
    public static final int COMMENTS_FIELD_NUMBER = 3;
    /**
     * After build this is a read-only list, the shared empty list, or a list built by a
     * RepeatedFieldBuilder, and it is returned to callers as is.
     */
    private java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> comments_;
    public java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> getCommentsList() {
      return comments_;
    }
    public java.util.List<? extends com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> 
        getCommentsOrBuilderList() {
      // The same list serves as the OrBuilder view, since a built Comment is its own read-only
      // view.
      return comments_;
    }
    public int getCommentsCount() {
      return comments_.size();
    }
    public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComments(int index) {
      return comments_.get(index);
    }
    public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentsOrBuilder(
        int index) {
      return comments_.get(index);
    }
    
    /**
     * Default values for the shared default instance only.
     */
    private void initFields() {
      commentOperateType_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType.PUBLISH_COMMENT;
      comment_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance();
      comments_ = java.util.Collections.emptyList();
    }
    /**
     * Cache of the isInitialized answer; -1 until first computed.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computing the size first also memoizes the sizes of the nested Comment messages, which
      // writeMessage uses for their length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes the enum's wire number, for example 3 for MY_COMMENT, not its ordinal.
        output.writeEnum(1, commentOperateType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, comment_);
      }
      // Each list element becomes a separate length-delimited entry under tag 26, so an empty list
      // writes nothing.
      for (int i = 0; i < comments_.size(); i++) {
        output.writeMessage(3, comments_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A built message cannot change, so the computed size is reused on every later call.
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, commentOperateType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, comment_);
      }
      // Each element costs one tag byte, a length varint and the nested Comment's own size.
      for (int i = 0; i < comments_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, comments_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a length prefix and then that many bytes. Returns null when mergeDelimitedFrom reports
     * that no message was available.
     */
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for CommentOperate. comment may be held as a plain message or by a
     * SingleFieldBuilder, and comments as a plain list or by a RepeatedFieldBuilder. Once a field
     * builder exists it owns the data and the plain field is null. Bit 0x04 marks comments_ as a
     * private mutable list.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperateOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommentOperateProtoc.internal_static_CommentOperate_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentOperateProtoc.internal_static_CommentOperate_fieldAccessorTable;
      }
      
      // Construct using com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime flag alwaysUseFieldBuilders is on, both nested field builders are created
       * at once.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getCommentFieldBuilder();
          getCommentsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets all three fields. The comments ownership bit is cleared only on the plain-list
       * path; a RepeatedFieldBuilder tracks ownership itself and is cleared in place.
       */
      public Builder clear() {
        super.clear();
        commentOperateType_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType.PUBLISH_COMMENT;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (commentBuilder_ == null) {
          comment_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance();
        } else {
          commentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (commentsBuilder_ == null) {
          comments_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          commentsBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Builds a partial message and merges it into a new builder, so the copy starts out sharing
       * the frozen comments list.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.getDescriptor();
      }
      
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate getDefaultInstanceForType() {
        return com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.getDefaultInstance();
      }
      
      /**
       * With no required fields the check cannot fail, so this returns the result of buildPartial.
       */
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate build() {
        com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Parse-path form of build; a failed check would be reported as
       * InvalidProtocolBufferException.
       */
      private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the enum and the comment, keeps only bits 0x01 and 0x02 for the message, and hands
       * over comments in read-only form. Values are copied whether or not their bit is set, so
       * unset fields carry their defaults.
       */
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate buildPartial() {
        com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate result = new com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.commentOperateType_ = commentOperateType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (commentBuilder_ == null) {
          result.comment_ = comment_;
        } else {
          result.comment_ = commentBuilder_.build();
        }
        // On the plain-list path the list is wrapped read-only and ownership is dropped, so later
        // builder edits copy it first and cannot alter the built message.
        if (commentsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            comments_ = java.util.Collections.unmodifiableList(comments_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.comments_ = comments_;
        } else {
          result.comments_ = commentsBuilder_.build();
        }
        // Bit 0x04 is never carried into the message, which has no bit for comments.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate) {
          return mergeFrom((com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Merges other into this builder. A present enum overwrites, a present comment merges
       * recursively, comments are appended in order and unknown fields are combined.
       */
      public Builder mergeFrom(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate other) {
        if (other == com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.getDefaultInstance()) return this;
        if (other.hasCommentOperateType()) {
          setCommentOperateType(other.getCommentOperateType());
        }
        if (other.hasComment()) {
          mergeComment(other.getComment());
        }
        // Plain-list path: an empty builder list adopts other's list without copying and clears
        // bit 0x04, so later edits copy it first. Otherwise the list is made mutable and other's
        // entries are appended.
        if (commentsBuilder_ == null) {
          if (!other.comments_.isEmpty()) {
            if (comments_.isEmpty()) {
              comments_ = other.comments_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureCommentsIsMutable();
              comments_.addAll(other.comments_);
            }
            onChanged();
          }
        } else {
          // Field-builder path: if it holds nothing, it is disposed and other's list is adopted
          // the same way, with a new field builder made only when the runtime forces field
          // builders. Otherwise other's messages are added to it.
          if (!other.comments_.isEmpty()) {
            if (commentsBuilder_.isEmpty()) {
              commentsBuilder_.dispose();
              commentsBuilder_ = null;
              comments_ = other.comments_;
              bitField0_ = (bitField0_ & ~0x00000004);
              commentsBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCommentsFieldBuilder() : null;
            } else {
              commentsBuilder_.addAllMessages(other.comments_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * There are no required fields, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parse loop for the top-level message, following the same tag rules as Comment's: tag 8 is
       * the enum, 18 the single comment and 26 each entry of comments.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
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
            case 8: {
              // Reads the raw varint before mapping it, so an unknown number can be kept.
              int rawValue = input.readEnum();
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType value = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType.valueOf(rawValue);
              // Example: a raw value of 4 maps to null, so it is kept as unknown varint field 1
              // and written back by writeTo. The presence bit and the current value stay as they
              // were.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                commentOperateType_ = value;
              }
              break;
            }
            // A repeated occurrence of field 2 merges into the comment read so far instead of
            // replacing it.
            case 18: {
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder subBuilder = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.newBuilder();
              if (hasComment()) {
                subBuilder.mergeFrom(getComment());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setComment(subBuilder.buildPartial());
              break;
            }
            // Each occurrence of tag 26 is parsed into its own fresh Comment and appended, so
            // duplicates are kept.
            case 26: {
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder subBuilder = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addComments(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Builder presence bits are 0x01 commentOperateType, 0x02 comment and 0x04 for an owned,
       * mutable comments_ list.
       */
      private int bitField0_;
      
      // optional .CommentOperate.CommentOperateType commentOperateType = 1;
      private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType commentOperateType_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType.PUBLISH_COMMENT;
      public boolean hasCommentOperateType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType getCommentOperateType() {
        return commentOperateType_;
      }
      /**
       * Null throws. To unset the field use clearCommentOperateType, which restores
       * PUBLISH_COMMENT and clears the bit.
       */
      public Builder setCommentOperateType(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        commentOperateType_ = value;
        onChanged();
        return this;
      }
      public Builder clearCommentOperateType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        commentOperateType_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType.PUBLISH_COMMENT;
        onChanged();
        return this;
      }
      
      // optional .CommentOperate.Comment comment = 2;
      private com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment comment_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance();
      /**
       * Once created, it owns the comment value and comment_ is null; every accessor branches on
       * this field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> commentBuilder_;
      public boolean hasComment() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComment() {
        if (commentBuilder_ == null) {
          return comment_;
        } else {
          return commentBuilder_.getMessage();
        }
      }
      /**
       * Replaces the comment and sets bit 0x02. Null is rejected here only when no field builder
       * exists; otherwise the value goes to setMessage.
       */
      public Builder setComment(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment value) {
        if (commentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          comment_ = value;
          onChanged();
        } else {
          commentBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * builderForValue is built at call time, so later edits to it are not seen here.
       */
      public Builder setComment(
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder builderForValue) {
        if (commentBuilder_ == null) {
          comment_ = builderForValue.build();
          onChanged();
        } else {
          commentBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Combines with an existing non-default comment field by field; for example, merging a value
       * that sets only contentText keeps this comment's id. Otherwise value replaces the comment.
       */
      public Builder mergeComment(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment value) {
        if (commentBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              comment_ != com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance()) {
            comment_ =
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.newBuilder(comment_).mergeFrom(value).buildPartial();
          } else {
            comment_ = value;
          }
          onChanged();
        } else {
          commentBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Resets to the Comment default instance, or clears the field builder in place, then drops
       * bit 0x02.
       */
      public Builder clearComment() {
        if (commentBuilder_ == null) {
          comment_ = com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance();
          onChanged();
        } else {
          commentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Sets the presence bit and switches comment to a SingleFieldBuilder, so changes made
       * through the returned builder show up in this builder.
       */
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder getCommentBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getCommentFieldBuilder().getBuilder();
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentOrBuilder() {
        if (commentBuilder_ != null) {
          return commentBuilder_.getMessageOrBuilder();
        } else {
          return comment_;
        }
      }
      /**
       * Creates the SingleFieldBuilder from the current comment_ with this builder as parent, then
       * nulls comment_ so the field builder is the single owner.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> 
          getCommentFieldBuilder() {
        if (commentBuilder_ == null) {
          commentBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder>(
                  comment_,
                  getParentForChildren(),
                  isClean());
          comment_ = null;
        }
        return commentBuilder_;
      }
      
      // repeated .CommentOperate.Comment comments = 3;
      private java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> comments_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write for the plain list: before the first change, the possibly shared or
       * immutable list is copied into a new ArrayList and bit 0x04 is set.
       */
      private void ensureCommentsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          comments_ = new java.util.ArrayList<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment>(comments_);
          bitField0_ |= 0x00000004;
         }
      }
      
      /**
       * Null until getCommentsFieldBuilder runs or the runtime forces field builders. Once set,
       * comments_ is null and all list access goes through it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> commentsBuilder_;
      
      /**
       * Returns a read-only view in both modes.
       */
      public java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> getCommentsList() {
        if (commentsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(comments_);
        } else {
          return commentsBuilder_.getMessageList();
        }
      }
      public int getCommentsCount() {
        if (commentsBuilder_ == null) {
          return comments_.size();
        } else {
          return commentsBuilder_.getCount();
        }
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment getComments(int index) {
        if (commentsBuilder_ == null) {
          return comments_.get(index);
        } else {
          return commentsBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the element at index; an index outside the list throws from the list or the field
       * builder.
       */
      public Builder setComments(
          int index, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment value) {
        if (commentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentsIsMutable();
          comments_.set(index, value);
          onChanged();
        } else {
          commentsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setComments(
          int index, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder builderForValue) {
        if (commentsBuilder_ == null) {
          ensureCommentsIsMutable();
          comments_.set(index, builderForValue.build());
          onChanged();
        } else {
          commentsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one comment. Null is rejected here on the plain-list path.
       */
      public Builder addComments(com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment value) {
        if (commentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentsIsMutable();
          comments_.add(value);
          onChanged();
        } else {
          commentsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later elements up by one.
       */
      public Builder addComments(
          int index, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment value) {
        if (commentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentsIsMutable();
          comments_.add(index, value);
          onChanged();
        } else {
          commentsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Builds builderForValue at call time and appends the result.
       */
      public Builder addComments(
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder builderForValue) {
        if (commentsBuilder_ == null) {
          ensureCommentsIsMutable();
          comments_.add(builderForValue.build());
          onChanged();
        } else {
          commentsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addComments(
          int index, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder builderForValue) {
        if (commentsBuilder_ == null) {
          ensureCommentsIsMutable();
          comments_.add(index, builderForValue.build());
          onChanged();
        } else {
          commentsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all values in iteration order, through either the base class helper or the field
       * builder.
       */
      public Builder addAllComments(
          Iterable<? extends com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment> values) {
        if (commentsBuilder_ == null) {
          ensureCommentsIsMutable();
          super.addAll(values, comments_);
          onChanged();
        } else {
          commentsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Resets to the shared empty list and drops ownership, or clears the field builder in place.
       */
      public Builder clearComments() {
        if (commentsBuilder_ == null) {
          comments_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          commentsBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the element at index and shifts later elements down.
       */
      public Builder removeComments(int index) {
        if (commentsBuilder_ == null) {
          ensureCommentsIsMutable();
          comments_.remove(index);
          onChanged();
        } else {
          commentsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Forces the switch to a RepeatedFieldBuilder and returns a live builder for the element at
       * index.
       */
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder getCommentsBuilder(
          int index) {
        return getCommentsFieldBuilder().getBuilder(index);
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder getCommentsOrBuilder(
          int index) {
        if (commentsBuilder_ == null) {
          return comments_.get(index);  } else {
          return commentsBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> 
           getCommentsOrBuilderList() {
        if (commentsBuilder_ != null) {
          return commentsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(comments_);
        }
      }
      /**
       * Appends a new empty Comment and returns its live builder; edits through it appear in this
       * builder's list.
       */
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder addCommentsBuilder() {
        return getCommentsFieldBuilder().addBuilder(
            com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance());
      }
      public com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder addCommentsBuilder(
          int index) {
        return getCommentsFieldBuilder().addBuilder(
            index, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.getDefaultInstance());
      }
      /**
       * Switches to field-builder mode and returns live builders for every element.
       */
      public java.util.List<com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder> 
           getCommentsBuilderList() {
        return getCommentsFieldBuilder().getBuilderList();
      }
      /**
       * Hands comments_ and its ownership bit to a new RepeatedFieldBuilder, whose bit tells it
       * whether the list may be changed in place, then nulls comments_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder> 
          getCommentsFieldBuilder() {
        if (commentsBuilder_ == null) {
          commentsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder, com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOrBuilder>(
                  comments_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          comments_ = null;
        }
        return commentsBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:CommentOperate)
    }
    
    static {
      // Runs once on class load; the noInit instance gets its defaults from initFields before
      // first use.
      defaultInstance = new CommentOperate(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:CommentOperate)
  }
  
  /**
   * Descriptors and accessor tables for both messages. The assigner in the static block below
   * fills them, and the nested classes' getDescriptor and internalGetFieldAccessorTable read them.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_CommentOperate_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_CommentOperate_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_CommentOperate_Comment_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_CommentOperate_Comment_fieldAccessorTable;
  
  /**
   * Returns null until the static block below completes.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded schema for this file, split across string literals and passed unchanged to the
    // protobuf runtime, which parses it into the file descriptor.
    java.lang.String[] descriptorData = {
      "\n\024CommentOperate.proto\032\021UserOperate.proto" +
      "\"\232\003\n\016CommentOperate\022>\n\022commentOperateTyp" +
      "e\030\001 \001(\0162\".CommentOperate.CommentOperateT" +
      "ype\022(\n\007comment\030\002 \001(\0132\027.CommentOperate.Co" +
      "mment\022)\n\010comments\030\003 \003(\0132\027.CommentOperate" +
      ".Comment\032\243\001\n\007Comment\022\n\n\002id\030\001 \001(\005\022&\n\013pub" +
      "lishUser\030\002 \001(\0132\021.UserOperate.User\022\017\n\007hou" +
      "seid\030\003 \001(\005\022\021\n\thouseName\030\004 \001(\t\022\023\n\013content" +
      "Text\030\005 \001(\t\022\027\n\017contentImageUrl\030\006 \003(\t\022\022\n\n" +
      "createTime\030\007 \001(\003\"M\n\022CommentOperateType\022\023\n",
      "\017PUBLISH_COMMENT\020\001\022\022\n\016COMMENT_DETAIL\020\002\022\016" +
      "\n\nMY_COMMENT\020\003B5\n\035com.quavanor.base.pb.prot" +
      "ocolB\024CommentOperateProtoc"
    };
    // Callback that the runtime invokes with the built file descriptor. It stores the root and
    // derives each message's descriptor and accessor table from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // CommentOperate is the first message type in the file, hence position 0.
          internal_static_CommentOperate_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Names are listed in field order and used to find the matching get, set and has methods
          // reflectively, so they must match the accessor names in CommentOperate and its Builder.
          internal_static_CommentOperate_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_CommentOperate_descriptor,
              new java.lang.String[] { "CommentOperateType", "Comment", "Comments", },
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.class,
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Builder.class);
          // Comment is the first message nested in CommentOperate, hence position 0.
          internal_static_CommentOperate_Comment_descriptor =
            internal_static_CommentOperate_descriptor.getNestedTypes().get(0);
          // Seven names, one per Comment field, in field-number order.
          internal_static_CommentOperate_Comment_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_CommentOperate_Comment_descriptor,
              new java.lang.String[] { "Id", "PublishUser", "Houseid", "HouseName", "ContentText", "ContentImageUrl", "CreateTime", },
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.class,
              com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment.Builder.class);
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // Builds the file descriptor from the encoded schema and then invokes the assigner. It
    // resolves the reference to the User type through UserOperateProtoc's descriptor, which must
    // already be available.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.quavanor.base.pb.protocol.UserOperateProtoc.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
