/*
 * Protobuf-lite message pairing a string at field 1 with a repeated list of
 * ToolsRecyclerViewBinding messages at field 2. The list begins as the library's shared empty
 * ProtobufArrayList. Both the parse path in dynamicMethod and Builder.addItems swap in a mutable
 * copy before the first add instead of writing to the shared list. DEFAULT_INSTANCE is created in
 * one static block and frozen in a later one, and newBuilder hands out builders seeded from it.
 */
package app.model2;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtobufArrayList;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class NameList extends
    GeneratedMessageLite<NameList, NameList.Builder> implements
    MessageView {
  public NameList() {
    name_ = "";
    // The cast through the raw ProtobufList type lets the untyped shared empty list stand in for a
    // typed one.
    items_ = (Internal.ProtobufList<ToolsRecyclerViewBinding>) (Internal.ProtobufList) ProtobufArrayList.EMPTY_LIST;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    // Every element, duplicates included, is written as its own field-2 entry in list order; an
    // empty list writes nothing.
    for (int i = 0; i < items_.size(); i++) {
      output.l(2, items_.get(i));
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size that has not been computed; the cached value is not refreshed if name_ or
    // items_ change later.
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, name_);
    }
    for (int i = 0; i < items_.size(); i++) {
        size += CodedOutputStream
          .d(2, items_.get(i));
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
        return new NameList();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        ((AbstractProtobufList) items_).isMutable = false;
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        NameList other = (NameList) arg1;
        name_ = visitor.c(
            name_, other.name_,
            !name_.isEmpty(), !other.name_.isEmpty());
        // Unlike the string, the list carries no presence flags; the visitor receives both lists
        // whole.
        items_= visitor.visitList(
            items_, other.items_);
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
            // 10 is (1 << 3) | 2, the name as a length-delimited field, and 18 is (2 << 3) | 2,
            // one list element; each 18 seen appends an element rather than replacing the list.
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
                // A read-only list, such as the shared empty one after MAKE_IMMUTABLE, is copied
                // before the first append.
                if (!((AbstractProtobufList) items_).isMutable) {
                  items_ = GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(
                    (ToolsRecyclerViewBinding) input.readMessage(ToolsRecyclerViewBinding.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                break;
              }
              default: {
                // Unknown fields are skipped; if skipField reports false, parsing stops as it does
                // at end of input.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()));
          }
        }
      }
      // When done is set the while loop ends and control falls through into this case, so a
      // completed merge returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (NameList.class) {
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
  
  
  public static final NameList DEFAULT_INSTANCE;
  static {
    NameList defaultInstance = new NameList();
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

  public String name_;
  public Internal.ProtobufList<ToolsRecyclerViewBinding> items_;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          NameList, Builder> implements
      MessageView {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final void addItems(ToolsRecyclerViewBinding value) {
      // copyOnWrite runs first so the add lands in the builder's own instance, not in the one the
      // builder started from.
      copyOnWrite();
      NameList message = this.instance;
      // The shared immutable list is replaced by a mutable copy before adding.
      if (!((AbstractProtobufList) message.items_).isMutable) {
        message.items_ = GeneratedMessageLite.mutableCopy(message.items_);
      }
      message.items_.add(value);
    }

    public final void setName(
        String value) {
      // value is stored as given; nothing here checks it for null.
      copyOnWrite();
      NameList message = this.instance;
      message.name_ = value;
    }
  }
  static {
    // Static blocks run in source order, so DEFAULT_INSTANCE is assigned before this block freezes
    // it; placing this block ahead of the assignment would dereference null.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static NameList.Builder newBuilder() {
    // Each call returns a fresh builder seeded from the frozen default.
    return DEFAULT_INSTANCE.toBuilder();
  }

}
