/*
 * Protobuf-lite message holding an integer at field 1 and a byte string at field 3, each sent only
 * when it is not the default. writeTo and getSerializedSize walk the same two fields under the
 * same conditions, so the size they report matches the bytes written. dynamicMethod is the single
 * entry point the lite runtime calls to create instances, merge, parse and fetch the shared
 * parser. DEFAULT_INSTANCE is built and frozen in the static block, and Builder starts from it.
 */
package app.model2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class BytesPayload extends
    GeneratedMessageLite<BytesPayload, BytesPayload.Builder> implements
    MessageView {
  public BytesPayload() {
    // data_ starts as ByteString.EMPTY rather than null, so writeTo and getSerializedSize can call
    // isEmpty without a null check.
    data_ = ByteString.EMPTY;
  }
  public int count_;
  public ByteString data_;
  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    if (count_ != 0) {
      output.n(1, count_);
    }
    if (!data_.isEmpty()) {
      output.j(3, data_);
    }
  }

  @Override
  public final int getSerializedSize() {
    // A stored -1 means the size has not been computed yet; once a value is cached, later changes
    // to the public fields are not reflected, so set fields before the first size call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (count_ != 0) {
      size += CodedOutputStream
        .g(1, count_);
    }
    if (!data_.isEmpty()) {
      size += CodedOutputStream
        .b(3, data_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BytesPayload();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        BytesPayload other = (BytesPayload) arg1;
        count_ = visitor.h(
            count_, other.count_,
            count_ != 0, other.count_ != 0);
        data_ = visitor.visitByteString(
            data_ != ByteString.EMPTY, data_,
            other.data_ != ByteString.EMPTY, other.data_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = 
            (CodedInputStream) arg0;
        ExtensionIndex extensionRegistry = 
            (ExtensionIndex) arg1;
        while (true) {
          try {
            // Tags combine field number and wire type as (field << 3) | type: field 1 as a varint
            // gives 8, field 3 length-delimited gives (3 << 3) | 2 = 26, and 0 signals end of
            // input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return DEFAULT_INSTANCE;
              case 8: {

                count_ = input.f();
                continue;
              }
              case 26: {

                data_ = input.readBytes();
                continue;
              }
              default: {
                // Unknown tags are skipped so extra fields do not stop parsing; a false result
                // from skipField ends the merge.
                if (!input.skipField(tag)) {
                  return DEFAULT_INSTANCE;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // IO errors that are not protocol errors are rewrapped as
            // InvalidProtocolBufferException with the same message, so callers unwrapping the
            // RuntimeException see one exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates the parser once, even when several
        // threads ask at the same time.
        if (PARSER == null) {    synchronized (BytesPayload.class) {
            if (PARSER == null) {
              PARSER = 
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  
  
  public static final BytesPayload DEFAULT_INSTANCE;
  static {
    BytesPayload defaultInstance = new BytesPayload();
    DEFAULT_INSTANCE = defaultInstance;
    // Freezing the shared default keeps callers from mutating the instance that Builder starts
    // from.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          BytesPayload, Builder> implements
      MessageView {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
