/*
 * Defines a lite protocol-buffer message holding a nested IntTriple as field 1 and an integer
 * count as field 2. writeTo emits the detail only when detail_ is non-null and the count only when
 * it is non-zero. d() sums the same two conditional sizes and caches the total in w. dynamicMethod
 * dispatches on the ordinal to return the default, merge through a visitor, parse a stream, create
 * instances or builders, or supply a lazily created parser.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import protolite.ExtensionRegistryLite;
import protolite.MessageLiteOrBuilder;

public final class Header2 extends GeneratedMessageLite<Header2, Header2.HeaderBuilder> implements MessageLiteOrBuilder {
    /**
     * Built once, on first request in the ordinal-7 branch, under a lock on Header2.class.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final Header2 DEFAULT_INSTANCE = new Header2();
    /**
     * Null marks the detail as absent; no accessor is declared here, so writeTo and d() apply the
     * IntTriple.DEFAULT_INSTANCE fallback inline.
     */
    public IntTriple detail_;
    public int count_;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The detail is written before the count because field 1 precedes field 2; an absent
        // detail and a zero count together produce no bytes.
        IntTriple detail = this.detail_;
        if (detail != null) {
            codedOutputStream.writeMessage(1, detail == null ? IntTriple.DEFAULT_INSTANCE : detail);
        }
        int count = this.count_;
        if (count != 0) {
            codedOutputStream.n(2, count);
        }
    }

    @Override
    public final int d() {
        int memoized = this.w;
        if (memoized != -1) {
            return memoized;
        }
        IntTriple detail = this.detail_;
        int size = 0;
        if (detail != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, detail == null ? IntTriple.DEFAULT_INSTANCE : detail);
        }
        int count = this.count_;
        // A count of 0 adds nothing, as in writeTo; for example, a null detail and count 0 give a
        // cached size of 0.
        if (count != 0) {
            size += CodedOutputStream.g(2, count);
        }
        this.w = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Header2.DEFAULT_INSTANCE;
            case 1:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Header2 other = (Header2) arg1;
                    // The nested message is handed to the visitor as a plain pair of references
                    // with no presence flags, unlike count, whose flags treat 0 as absent.
                    this.detail_ = (IntTriple) visitor.g(this.detail_, other.detail_);
                    int count = this.count_;
                    boolean hasCount = count != 0;
                    int otherCount = other.count_;
                    this.count_ = visitor.h(count, otherCount, hasCount, otherCount != 0);
                    return this;
                }
            case 2:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            int tag = input.i();
                            if (tag != 0) {
                                // Tag 10 is 1<<3|2, field 1 as a length-delimited message; tag 16
                                // is 2<<3|0, field 2 as a varint.
                                if (tag == 10) {
                                    GeneratedMessageLite detail = this.detail_;
                                    GeneratedMessageLite.Builder builder;
                                    // A detail that arrives a second time is routed through a
                                    // builder made from the first one with r(), and the builder's
                                    // g() result replaces detail_.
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
                                if (tag == 16) {
                                    this.count_ = input.f();
                                    continue;
                                }
                                // Unknown tags are passed to j(); a true result reads on, and a
                                // false result ends the loop as tag 0 does.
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
                // Returns null with no state touched, since Header2 has no list to flag.
                return null;
            case 4:
                return new Header2();
            case 5:
                return new Header2.HeaderBuilder();
            case 6:
                break;
            case 7:
                // Double-checked against the volatile PARSER, so the lock is taken only while the
                // parser is still null.
                if (PARSER == null) {
                    synchronized (Header2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(Header2.DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return Header2.DEFAULT_INSTANCE;
    }

    public static final class HeaderBuilder extends GeneratedMessageLite.Builder<Header2, Header2.HeaderBuilder> implements MessageLiteOrBuilder {
        public HeaderBuilder() {
            super(Header2.DEFAULT_INSTANCE);
        }
    }
}
