/*
 * Protobuf-lite message with three integers at fields 1, 2 and 3, each left off the wire when it
 * is zero. writeTo and getSerializedSize check the same three conditions in the same field order.
 * The parse loop in dynamicMethod accepts all three fields under varint tags. dynamicMethod
 * handles each runtime request in its switch and throws UnsupportedOperationException for any
 * other one. The static block freezes DEFAULT_INSTANCE during class initialization.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class IntTriple extends
        GeneratedMessageLite<IntTriple, IntTriple.Builder> implements
        MessageView {
    public IntTriple() {
    }

    /**
     * Zero means absent for all three fields: it is neither written nor counted, and VISIT passes
     * != 0 as each presence flag.
     */
    public int first_;
    public int second_;
    public int third_;

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (first_ != 0) {
            output.n(1, first_);
        }
        if (second_ != 0) {
            output.n(2, second_);
        }
        if (third_ != 0) {
            output.k(3, third_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A stored -1 means the size has not been computed; the first result is cached and is not
        // recomputed when the public fields change afterwards.
        if (size != -1) return size;

        size = 0;
        // Each nonzero field adds its own tagged size; with all three fields at zero the result is
        // 0, matching an empty write.
        if (first_ != 0) {
            size += CodedOutputStream
                    .g(1, first_);
        }
        if (second_ != 0) {
            size += CodedOutputStream
                    .g(2, second_);
        }
        if (third_ != 0) {
            size += CodedOutputStream
                    .c(3, third_);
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
                return new IntTriple();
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
                IntTriple other = (IntTriple) arg1;
                // Each field is handed to the visitor with flags saying whether this message and
                // the other one hold a nonzero value, and the returned value replaces this field.
                first_ = visitor.h(
                        first_, other.first_,
                        first_ != 0, other.first_ != 0);
                second_ = visitor.h(
                        second_, other.second_,
                        second_ != 0, other.second_ != 0);
                third_ = visitor.h(
                        third_, other.third_,
                        third_ != 0, other.third_ != 0);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionIndex extensionRegistry =
                        (ExtensionIndex) arg1;
                // The loop leaves only through a return or a thrown exception, so no case falls
                // through into GET_DEFAULT_INSTANCE.
                while (true) {
                    try {
                        // Tags are (field << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3
                        // as varints; a later repeat of the same tag overwrites the earlier value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return DEFAULT_INSTANCE;
                            case 8: {

                                first_ = input.f();
                                continue;
                            }
                            case 16: {

                                second_ = input.f();
                                continue;
                            }
                            case 24: {

                                third_ = input.f();
                                continue;
                            }
                            default: {
                                // Unrecognized tags are skipped; a false return from skipField
                                // ends parsing with the shared default as the result.
                                if (!input.skipField(tag)) {
                                    return DEFAULT_INSTANCE;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // IOExceptions other than protocol errors become
                        // InvalidProtocolBufferException with the same message, then are wrapped
                        // as unchecked like protocol errors.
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
                // The volatile PARSER is checked once outside the class lock and once inside it,
                // so concurrent first calls create a single parser.
                if (PARSER == null) {    synchronized (IntTriple.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // Any runtime request not listed above is rejected.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    public static final IntTriple DEFAULT_INSTANCE;
    static {
        IntTriple defaultInstance = new IntTriple();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the default here means it is already immutable whenever Builder or parsing
        // first touches it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    IntTriple, Builder> implements
            MessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
