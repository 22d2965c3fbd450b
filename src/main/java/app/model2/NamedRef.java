/*
 * Protobuf-lite message with a string at field 1 and an optional nested
 * FragmentWorkplaceToolsBinding at field 2. The string counts as present when it is not empty and
 * the nested message when it is not null. writeTo and getSerializedSize test those same
 * conditions. dynamicMethod's parse loop merges a repeated field 2 into the nested message already
 * held, and DEFAULT_INSTANCE is frozen in the static block and seeds Builder.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class NamedRef extends
    GeneratedMessageLite<NamedRef, NamedRef.Builder> implements
    MessageView {
  public NamedRef() {
    name_ = "";
  }
  /**
   * name_ starts as "" so isEmpty can be called without a null check, while a null detail_ means
   * the nested message is absent.
   */
  public String name_;
  public FragmentWorkplaceToolsBinding detail_;
  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    if (detail_ != null) {
      output.l(2, detail_ == null ? FragmentWorkplaceToolsBinding.DEFAULT_INSTANCE : detail_);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size is not cached yet; field changes made after the first call are not picked
    // up.
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, name_);
    }
    if (detail_ != null) {
      size += CodedOutputStream
        .d(2, detail_ == null ? FragmentWorkplaceToolsBinding.DEFAULT_INSTANCE : detail_);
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
        return new NamedRef();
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
        NamedRef other = (NamedRef) arg1;
        name_ = visitor.c(
            name_, other.name_,
            !name_.isEmpty(), !other.name_.isEmpty());
        // The nested message goes through visitMessage, which, unlike the string, takes no
        // presence flags.
        detail_ = (FragmentWorkplaceToolsBinding) visitor.visitMessage(
            detail_, other.detail_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = 
            (CodedInputStream) arg0;
        ExtensionIndex extensionRegistry = 
            (ExtensionIndex) arg1;
        boolean done = false;
        while (!done) {
          try {
            // 10 is (1 << 3) | 2 for the name and 18 is (2 << 3) | 2 for the nested message; tag 0
            // ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.h();
                

                name_ = s;
                break;
              }
              case 18: {
                GeneratedMessageLite.Builder<FragmentWorkplaceToolsBinding, ?> subBuilder = null;
                // If a detail_ was already parsed, it is turned into a builder so the newly read
                // message is merged into it through mergeFrom; when two field-2 entries arrive,
                // the result combines both rather than keeping only the second.
                if (detail_ != null) {
                  subBuilder = (FragmentWorkplaceToolsBinding.Builder) detail_.toBuilder();
                }
                detail_ = input.readMessage(
                    FragmentWorkplaceToolsBinding.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(detail_);
                  detail_ = (FragmentWorkplaceToolsBinding) subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Other tags are skipped; false from skipField ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // IO failures that are not protocol errors are rewrapped as
            // InvalidProtocolBufferException with the same message.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()));
          }
        }
      }
      // A finished merge leaves the loop and falls into this case, returning DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Only the first caller to find PARSER null under the class lock creates it, and the
        // volatile field makes that write visible to the other threads.
        if (PARSER == null) {    synchronized (NamedRef.class) {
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
  
  
  public static final NamedRef DEFAULT_INSTANCE;
  static {
    NamedRef defaultInstance = new NamedRef();
    DEFAULT_INSTANCE = defaultInstance;
    // Freezing the default here means it is immutable before any Builder starts from it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          NamedRef, Builder> implements
      MessageView {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
