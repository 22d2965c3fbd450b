/*
 * Protobuf-lite message with a single integer at field 2, left out of the output when it is zero.
 * getSerializedSize mirrors the condition in writeTo, so a zero value costs 0 bytes. dynamicMethod
 * serves the lite runtime's requests for new instances, merging, parsing and the lazily created
 * parser, and the frozen DEFAULT_INSTANCE is the starting point for Builder.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class IntHolder extends
    GeneratedMessageLite<IntHolder, IntHolder.Builder> implements
    MessageView {
  public IntHolder() {
  }
  /**
   * Zero doubles as unset: writeTo and getSerializedSize skip it, and VISIT passes value_ != 0 as
   * its presence flag.
   */
  public int value_;
  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    if (value_ != 0) {
      output.n(2, value_);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the cached size as not yet computed; the first call stores the result, so assign
    // value_ before asking for the size.
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      size += CodedOutputStream
        .g(2, value_);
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
        return new IntHolder();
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
        IntHolder other = (IntHolder) arg1;
        value_ = visitor.h(
            value_, other.value_,
            value_ != 0, other.value_ != 0);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = 
            (CodedInputStream) arg0;
        ExtensionIndex extensionRegistry = 
            (ExtensionIndex) arg1;
        while (true) {
          try {
            // Field 2 as a varint gives tag (2 << 3) | 0 = 16; tag 0 marks end of input and
            // returns the shared default.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return DEFAULT_INSTANCE;
              case 16: {

                value_ = input.f();
                continue;
              }
              default: {
                // Any other tag is skipped; skipField returning false stops parsing.
                if (!input.skipField(tag)) {
                  return DEFAULT_INSTANCE;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // A plain IOException is turned into InvalidProtocolBufferException, keeping its
            // message, before being wrapped as unchecked.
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
        // The volatile PARSER and the class-level lock together build the parser once across
        // threads.
        if (PARSER == null) {    synchronized (IntHolder.class) {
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
  
  
  public static final IntHolder DEFAULT_INSTANCE;
  static {
    IntHolder defaultInstance = new IntHolder();
    DEFAULT_INSTANCE = defaultInstance;
    // After this call the default is immutable, so Builder, which starts from it, writes to its
    // own copy rather than to the shared default.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          IntHolder, Builder> implements
      MessageView {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
