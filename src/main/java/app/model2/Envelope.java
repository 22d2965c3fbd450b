/*
 * Models a lite protocol-buffer message with three fields: an integer kind as field 1, a nested
 * IntTriple as field 2 and a ByteString payload as field 3. writeTo and d() apply the same
 * presence tests (non-zero, non-null, non-empty), so the bytes written and the size reported line
 * up, and d() caches its answer in w. dynamicMethod picks its work from the ordinal of its first
 * argument. It can return the shared default, merge another Envelope through a visitor, read
 * fields from a CodedInputStream, make new instances or builders, or return a parser built on
 * first use. The static block runs n() on DEFAULT_INSTANCE when the class initialises.
 */
package app.model2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import protolite.ExtensionRegistryLite;
import protolite.MessageLiteOrBuilder;

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements MessageLiteOrBuilder {
    /**
     * Stays null until the ordinal-7 branch of dynamicMethod builds it; because it is volatile, a
     * thread that reads it as non-null outside the lock sees a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final Envelope DEFAULT_INSTANCE = new Envelope();
    public int kind_;
    /**
     * Null stands for an absent detail; getDetail substitutes IntTriple.DEFAULT_INSTANCE, so its
     * callers get a message even when nothing was set.
     */
    public IntTriple detail_;
    public ByteString data_ = ByteString.v;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int kind = this.kind_;
        // A zero kind is not written, so an Envelope with every field at its default encodes to
        // zero bytes.
        if (kind != 0) {
            codedOutputStream.n(1, kind);
        }
        if (detail_ != null) {
            codedOutputStream.writeMessage(2, getDetail());
        }
        if (!data_.isEmpty()) {
            codedOutputStream.writeBytes(3, data_);
        }
    }

    @Override
    public final int d() {
        // A value other than -1 in w is a size from an earlier call and is returned as is;
        // otherwise the sum below is stored there.
        int memoized = this.w;
        if (memoized != -1) {
            return memoized;
        }
        int kind = this.kind_;
        int size = 0;
        if (kind != 0) {
            size = 0 + CodedOutputStream.g(1, kind);
        }
        // These checks must match writeTo one for one; if one method skipped a field the other
        // counts, the cached size would differ from the bytes actually written.
        if (detail_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getDetail());
        }
        if (!data_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, data_);
        }
        this.w = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        // Ordinals 2 and 6 leave the switch with break and reach the final return of
        // DEFAULT_INSTANCE; any ordinal past 7 throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    int kind = this.kind_;
                    boolean hasKind = kind != 0;
                    int otherKind = other.kind_;
                    // Zero counts as absent in the presence flags; for example, this kind 0 and
                    // other kind 5 pass false and true.
                    this.kind_ = visitor.h(kind, otherKind, hasKind, otherKind != 0);
                    this.detail_ = (IntTriple) visitor.g(this.detail_, other.detail_);
                    ByteString data = this.data_;
                    ByteString empty = ByteString.v;
                    // Presence of data is judged by reference identity with ByteString.v, the
                    // object data_ starts with, rather than by isEmpty.
                    boolean hasData = data != empty;
                    ByteString otherData = other.data_;
                    this.data_ = visitor.f(hasData, data, otherData != empty, otherData);
                    return this;
                }
            case 2:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            // Known tags are the field number shifted left three bits plus the
                            // wire type: 8 is 1<<3|0 for kind, 18 is 2<<3|2 for detail, and 26 is
                            // 3<<3|2 for data. A tag of 0 ends the loop.
                            int tag = input.i();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.kind_ = input.f();
                                    continue;
                                }
                                if (tag == 18) {
                                    GeneratedMessageLite detail = this.detail_;
                                    GeneratedMessageLite.Builder builder;
                                    // When detail_ already holds a message, a builder taken from
                                    // it with r() receives the newly parsed message through i(),
                                    // and g() yields the value stored; with no earlier message the
                                    // parsed one is kept directly.
                                    if (detail != null) {
                                        builder = (IntTriple.Builder) detail.r();
                                    } else {
                                        builder = null;
                                    }
                                    IntTriple parsed = this.detail_ = input.d(IntTriple.DEFAULT_INSTANCE.k(), extensionRegistry);
                                    if (builder != null) {
                                        builder.i(parsed);
                                        this.detail_ = (IntTriple) builder.g();
                                    }
                                    continue;
                                }
                                if (tag == 26) {
                                    this.data_ = input.c();
                                    continue;
                                }
                                // Any other tag goes to j(); while it returns true the loop keeps
                                // reading, and a false result ends parsing just as tag 0 does.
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
                // Nothing is changed in this branch, whereas ItemList clears its list flag here.
                return null;
            case 4:
                return new Envelope();
            case 5:
                return new Envelope.EnvelopeBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the class object: the second test inside the lock
                // stops two racing first callers from each building a parser.
                if (PARSER == null) {
                    synchronized (Envelope.class) {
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

    public final IntTriple getDetail() {
        IntTriple detail = this.detail_;
        return detail == null ? IntTriple.DEFAULT_INSTANCE : detail;
    }

    public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder<Envelope, Envelope.EnvelopeBuilder> implements MessageLiteOrBuilder {
        public EnvelopeBuilder() {
            super(Envelope.DEFAULT_INSTANCE);
        }
    }
}
