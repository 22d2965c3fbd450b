/*
 * Protobuf-lite message with an integer count at field 1 and a nested NamedRef at field 2. The
 * integer is sent only when it is nonzero and the nested message only when it is not null. writeTo
 * and getSerializedSize use the same checks in the same order, so the computed size matches the
 * written bytes. dynamicMethod's parse loop merges a repeated field 2 into the NamedRef already
 * held, and each request it handles either returns or throws. DEFAULT_INSTANCE is frozen at class
 * load and is what Builder starts from.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import proto.ExtensionIndex;
import proto.MessageView;

public final class Wrapper2 extends
        GeneratedMessageLite<Wrapper2, Wrapper2.Builder> implements
        MessageView {
    public Wrapper2() {
    }

    /**
     * Zero counts as unset for count_ and null means ref_ is absent; in either case that field is
     * neither written nor sized.
     */
    public int count_;
    public NamedRef ref_;

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (count_ != 0) {
            output.n(1, count_);
        }
        if (ref_ != null) {
            output.l(2, ref_ == null ? NamedRef.DEFAULT_INSTANCE : ref_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 is the not-computed marker; the first computed size is cached, so set both fields
        // before the first call.
        if (size != -1) return size;

        size = 0;
        if (count_ != 0) {
            size += CodedOutputStream
                    .g(1, count_);
        }
        if (ref_ != null) {
            size += CodedOutputStream
                    .d(2, ref_ == null ? NamedRef.DEFAULT_INSTANCE : ref_);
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
                return new Wrapper2();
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
                Wrapper2 other = (Wrapper2) arg1;
                // count_ goes to the visitor with nonzero presence flags for both messages, while
                // ref_ goes through visitMessage with the two references as they are.
                count_ = visitor.h(
                        count_, other.count_,
                        count_ != 0, other.count_ != 0);
                ref_ = (NamedRef) visitor.visitMessage(
                        ref_, other.ref_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionIndex extensionRegistry =
                        (ExtensionIndex) arg1;
                while (true) {
                    try {
                        int tag = input.readTag();
                        // 8 is (1 << 3) | 0, the count as a varint; 18 is (2 << 3) | 2, the nested
                        // NamedRef as a length-delimited field; 0 ends input and returns the
                        // shared default.
                        switch (tag) {
                            case 0:
                                return DEFAULT_INSTANCE;
                            case 8: {

                                count_ = input.f();
                                continue;
                            }
                            case 18: {
                                GeneratedMessageLite.Builder<NamedRef, ?> subBuilder = null;
                                // When ref_ is already set, a builder copy of it absorbs the newly
                                // read NamedRef through mergeFrom and buildPartial, so two field-2
                                // entries combine rather than the second replacing the first.
                                if (ref_ != null) {
                                    subBuilder = (NamedRef.Builder) ref_.toBuilder();
                                }
                                ref_ = input.readMessage(
                                        NamedRef.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(ref_);
                                    ref_ = (NamedRef) subBuilder.buildPartial();
                                }

                                // continue goes straight to the next tag; the loop exits only
                                // through a return or an exception.
                                continue;
                            }
                            default: {
                                // Unknown tags are skipped; a false return from skipField stops
                                // parsing and returns the shared default.
                                if (!input.skipField(tag)) {
                                    return DEFAULT_INSTANCE;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // IOExceptions that are not protocol errors are re-raised as
                        // InvalidProtocolBufferException with the original message, inside an
                        // unchecked wrapper.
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
                // Double-checked locking over the volatile PARSER builds a single parser even when
                // first calls arrive concurrently.
                if (PARSER == null) {    synchronized (Wrapper2.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // Requests not handled above throw UnsupportedOperationException.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    public static final Wrapper2 DEFAULT_INSTANCE;
    static {
        Wrapper2 defaultInstance = new Wrapper2();
        DEFAULT_INSTANCE = defaultInstance;
        // The default is made immutable during class initialization, before Builder or a parser
        // can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Wrapper2, Builder> implements
            MessageView {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
