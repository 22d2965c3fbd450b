/*
 * Defines a lite protocol-buffer message with an integer kind as field 1 and a repeated nested
 * Item as field 2; each Item carries a string name and three integers. The outer writeTo emits
 * kind when it is non-zero and then every Item in list order under field 2, and d() adds the
 * matching sizes and caches them in w. Parsing appends one Item for each field-2 occurrence and
 * first copies the list through mutableCopy whenever its u flag is false. The ordinal-3 branch
 * clears that flag. Item follows the same write, size, merge and parse pattern for its four scalar
 * fields.
 */
package app.model2;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtobufArrayList;

import java.io.IOException;

import protolite.ExtensionRegistryLite;
import protolite.MessageLiteOrBuilder;

public final class ItemList extends GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ItemList DEFAULT_INSTANCE = new ItemList();
    public int kind_;
    /**
     * Starts as the shared ProtobufArrayList.w, cast to the Item list type; the parse branch swaps
     * in a copy before adding while u is false.
     */
    public Internal.ProtobufList<ItemList.Item> items_ = (Internal.ProtobufList<ItemList.Item>) (Internal.ProtobufList) ProtobufArrayList.w;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int kind = this.kind_;
        if (kind != 0) {
            codedOutputStream.n(1, kind);
        }
        // Items are written one by one in list order, each with field number 2; an empty list
        // writes nothing, so kind 0 with no items encodes to zero bytes.
        for (int i = 0; i < ((ProtobufArrayList) items_).size(); i++) {
            codedOutputStream.writeMessage(2, (MessageLite) ((ProtobufArrayList) items_).get(i));
        }
    }

    @Override
    public final int d() {
        int memoized = this.w;
        if (memoized != -1) {
            return memoized;
        }
        int kind = this.kind_;
        int i = 0;
        int size;
        if (kind != 0) {
            size = CodedOutputStream.g(1, kind) + 0;
        } else {
            size = 0;
        }
        // Each item adds its own full message size under field 2; with three items the loop runs
        // for i = 0, 1 and 2 and adds three sizes to kind's size.
        for (; i < ((ProtobufArrayList) items_).size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) ((ProtobufArrayList) items_).get(i));
        }
        // The sizes summed here must keep pace with the writes in writeTo, or the cached value in
        // w would misreport the encoding.
        this.w = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return ItemList.DEFAULT_INSTANCE;
            case 1:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ItemList other = (ItemList) arg1;
                    int kind = this.kind_;
                    boolean hasKind = kind != 0;
                    int otherKind = other.kind_;
                    this.kind_ = visitor.h(kind, otherKind, hasKind, otherKind != 0);
                    // Both lists go to the visitor's d(), and the list it returns replaces items_.
                    this.items_ = visitor.d(this.items_, other.items_);
                    return this;
                }
            case 2:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.i();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.kind_ = input.f();
                                    continue;
                                }
                                // Tag 18 is 2<<3|2, a length-delimited Item; each occurrence adds
                                // one element, so three such tags leave three items in arrival
                                // order.
                                if (tag == 18) {
                                    Internal.ProtobufList<ItemList.Item> items = this.items_;
                                    // If u is false, the list is replaced by mutableCopy(items)
                                    // before the add, so a list whose flag was cleared, including
                                    // by the ordinal-3 branch, is not appended to in place.
                                    if (!((AbstractProtobufList) items).u) {
                                        this.items_ = GeneratedMessageLite.mutableCopy(items);
                                    }
                                    Internal.ProtobufList<ItemList.Item> mutableItems = this.items_;
                                    // The element is parsed with the parser from
                                    // Item.DEFAULT_INSTANCE.k() and the same extension registry as
                                    // the outer message.
                                    MessageLite message = input.d(ItemList.Item.DEFAULT_INSTANCE.k(), extensionRegistry);
                                    ((AbstractProtobufList) mutableItems).add(message);
                                    continue;
                                }
                                // Tags other than 8 and 18 go to j(); a false result stops the
                                // loop.
                                if (input.j(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                }
            // Clears u on the current list and returns null; the scalar kind needs no such step.
            case 3:
                ((AbstractProtobufList) this.items_).u = false;
                return null;
            case 4:
                return new ItemList();
            case 5:
                return new ItemList.ItemListBuilder();
            case 6:
                break;
            case 7:
                // Double-checked and locked on ItemList.class; Item keeps a separate PARSER field
                // of its own.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(ItemList.DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return ItemList.DEFAULT_INSTANCE;
    }

    public static final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemList.ItemListBuilder> implements MessageLiteOrBuilder {
        public ItemListBuilder() {
            super(ItemList.DEFAULT_INSTANCE);
        }
    }

    /**
     * Element type of items_: a message with name as field 1, size as field 2, depth as field 3
     * and priority as field 4, each left out of the encoding while it holds its default of "" or
     * 0.
     */
    public static final class Item extends GeneratedMessageLite<ItemList.Item, ItemList.Item.ItemBuilder> implements MessageLiteOrBuilder {
        public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
        public static final ItemList.Item DEFAULT_INSTANCE = new ItemList.Item();
        /**
         * Declared first but encoded last, as field 4; wire order follows the numbers passed to
         * the writer, not the order of declaration.
         */
        public int priority_;
        public int size_;
        public int depth_;
        public String name_ = "";

        static {
            DEFAULT_INSTANCE.n();
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes in field-number order 1 to 4; size and priority go through k(), while depth
            // goes through n(), and d() pairs these with c() and g() respectively.
            if (!name_.isEmpty()) {
                codedOutputStream.writeString(1, name_);
            }
            int size = this.size_;
            if (size != 0) {
                codedOutputStream.k(2, size);
            }
            int depth = this.depth_;
            if (depth != 0) {
                codedOutputStream.n(3, depth);
            }
            int priority = priority_;
            if (priority != 0) {
                codedOutputStream.k(4, priority);
            }
        }

        @Override
        public final int d() {
            int memoized = this.w;
            if (memoized != -1) {
                return memoized;
            }
            boolean empty = name_.isEmpty();
            int total = 0;
            if (!empty) {
                total = 0 + CodedOutputStream.computeStringSize(1, name_);
            }
            int size = this.size_;
            if (size != 0) {
                // Each sizer must stay paired with its writer in writeTo: k() with c() for fields
                // 2 and 4, and n() with g() for field 3. Changing one side alone makes the cached
                // size disagree with the bytes written.
                total += CodedOutputStream.c(2, size);
            }
            int depth = this.depth_;
            if (depth != 0) {
                total += CodedOutputStream.g(3, depth);
            }
            int priority = priority_;
            if (priority != 0) {
                total += CodedOutputStream.c(4, priority);
            }
            this.w = total;
            return total;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            boolean done = false;
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return DEFAULT_INSTANCE;
                case 1:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        ItemList.Item other = (ItemList.Item) arg1;
                        // The string merge passes non-emptiness as presence, so a name of ""
                        // counts as absent; for example, this "" and other "a" pass false and
                        // true.
                        boolean hasName = !this.name_.isEmpty();
                        String name = this.name_;
                        boolean otherHasName = !other.name_.isEmpty();
                        this.name_ = visitor.c(name, other.name_, hasName, otherHasName);
                        int size = this.size_;
                        boolean hasSize = size != 0;
                        int otherSize = other.size_;
                        this.size_ = visitor.h(size, otherSize, hasSize, otherSize != 0);
                        int depth = this.depth_;
                        boolean hasDepth = depth != 0;
                        int otherDepth = other.depth_;
                        this.depth_ = visitor.h(depth, otherDepth, hasDepth, otherDepth != 0);
                        int priority = priority_;
                        boolean hasPriority = priority != 0;
                        int otherPriority = other.priority_;
                        priority_ = visitor.h(priority, otherPriority, hasPriority, otherPriority != 0);
                        return this;
                    }
                case 2:
                    {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        while (!done) {
                            try {
                                // Tags 10, 16, 24 and 32 are fields 1 to 4. Tag 10 is 1<<3|2 for
                                // name; 16, 24 and 32 are 2<<3, 3<<3 and 4<<3 with wire type 0 for
                                // size, depth and priority. All three integers are read with f(),
                                // whichever writer writeTo uses.
                                int tag = input.i();
                                if (tag != 0) {
                                    if (tag == 10) {
                                        this.name_ = input.h();
                                        continue;
                                    }
                                    if (tag == 16) {
                                        this.size_ = input.f();
                                        continue;
                                    }
                                    if (tag == 24) {
                                        this.depth_ = input.f();
                                        continue;
                                    }
                                    if (tag == 32) {
                                        priority_ = input.f();
                                        continue;
                                    }
                                    // Tags not listed above go to j(); a false result or a tag of
                                    // 0 ends the loop.
                                    if (input.j(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                            }
                        }
                        break;
                    }
                case 3:
                    // Item has no list to flag, so this branch returns null and changes nothing.
                    return null;
                case 4:
                    return new ItemList.Item();
                case 5:
                    return new ItemList.Item.ItemBuilder();
                case 6:
                    break;
                case 7:
                    // The nested class keeps its own parser, built under a lock on
                    // ItemList.Item.class.
                    if (PARSER == null) {
                        synchronized (ItemList.Item.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class ItemBuilder extends GeneratedMessageLite.Builder<ItemList.Item, ItemList.Item.ItemBuilder> implements MessageLiteOrBuilder {
            public ItemBuilder() {
                super(ItemList.Item.DEFAULT_INSTANCE);
            }
        }
    }
}
