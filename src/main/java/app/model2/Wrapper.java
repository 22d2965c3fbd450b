/*
 * Defines a lite protocol-buffer message with an integer kind as field 1 and a nested Label as
 * field 2. writeTo skips a zero kind and a null label, and d() sums the same conditional sizes and
 * caches them in w. dynamicMethod dispatches on the ordinal for default lookup, visitor merge,
 * stream parsing, instance and builder creation, and lazy parser access. The parse branch handles
 * the nested Label the same way Envelope handles its detail, with LabelBuilder in place of the
 * IntTriple builder.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import protolite.ExtensionRegistryLite;
import protolite.MessageLiteOrBuilder;

public final class Wrapper extends GeneratedMessageLite<Wrapper, Wrapper.WrapperBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final Wrapper DEFAULT_INSTANCE = new Wrapper();
    public int kind_;
    /**
     * Null means no label was set; writeTo and d() fall back to Label.DEFAULT_INSTANCE inline
     * wherever a non-null value is needed.
     */
    public Label label_;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Kind is written first and then label, in field-number order; kind 0 with a null label
        // writes no bytes.
        int kind = this.kind_;
        if (kind != 0) {
            codedOutputStream.n(1, kind);
        }
        Label label = this.label_;
        if (label != null) {
            codedOutputStream.writeMessage(2, label == null ? Label.DEFAULT_INSTANCE : label);
        }
    }

    @Override
    public final int d() {
        int memoized = this.w;
        if (memoized != -1) {
            return memoized;
        }
        int kind = this.kind_;
        int size = 0;
        if (kind != 0) {
            // Each size term here matches a write in writeTo, so changing one method's skip rule
            // alone makes the cached size in w disagree with the bytes.
            size = 0 + CodedOutputStream.g(1, kind);
        }
        Label label = this.label_;
        if (label != null) {
            size += CodedOutputStream.computeMessageSize(2, label == null ? Label.DEFAULT_INSTANCE : label);
        }
        this.w = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Wrapper.DEFAULT_INSTANCE;
            case 1:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Wrapper other = (Wrapper) arg1;
                    int kind = this.kind_;
                    boolean hasKind = kind != 0;
                    int otherKind = other.kind_;
                    // Zero marks kind as absent for the visitor; the label pair on the next line
                    // is passed as two references with no flags.
                    this.kind_ = visitor.h(kind, otherKind, hasKind, otherKind != 0);
                    this.label_ = (Label) visitor.g(this.label_, other.label_);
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
                                // Tag 8 is 1<<3|0, kind as a varint; tag 18 is 2<<3|2, the label
                                // as a length-delimited message.
                                if (tag == 8) {
                                    this.kind_ = input.f();
                                    continue;
                                }
                                if (tag == 18) {
                                    GeneratedMessageLite label = this.label_;
                                    GeneratedMessageLite.Builder labelBuilder;
                                    // When label_ already holds a Label, its builder from r()
                                    // takes the new message through i(), and the result of g()
                                    // becomes label_; otherwise the freshly parsed Label is kept.
                                    if (label != null) {
                                        labelBuilder = (Label.LabelBuilder) label.r();
                                    } else {
                                        labelBuilder = null;
                                    }
                                    Label parsed = this.label_ = input.d(Label.DEFAULT_INSTANCE.k(), extensionRegistry);
                                    if (labelBuilder != null) {
                                        labelBuilder.i(parsed);
                                        this.label_ = (Label) labelBuilder.g();
                                    }
                                    continue;
                                }
                                // Unknown tags go to j(); a false result ends the loop, as does a
                                // tag of 0.
                                if (input.j(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Failures surface as RuntimeException, with an IOException recast as
                            // an InvalidProtocolBufferException that carries the original message.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                }
            case 3:
                // Returns null; Wrapper changes nothing in this branch.
                return null;
            case 4:
                return new Wrapper();
            case 5:
                return new Wrapper.WrapperBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on Wrapper.class around the volatile PARSER.
                if (PARSER == null) {
                    synchronized (Wrapper.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(Wrapper.DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return Wrapper.DEFAULT_INSTANCE;
    }

    public static final class WrapperBuilder extends GeneratedMessageLite.Builder<Wrapper, Wrapper.WrapperBuilder> implements MessageLiteOrBuilder {
        public WrapperBuilder() {
            super(Wrapper.DEFAULT_INSTANCE);
        }
    }
}
