/*
 * Defines a lite protocol-buffer message holding one string, text, as field 1; Wrapper stores it
 * in label_. writeTo writes text only when it is non-empty, and d() caches the matching size in w.
 * dynamicMethod dispatches on the ordinal to return the default, merge, parse, create instances or
 * builders, or supply a lazily built parser.
 */
package app.model2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import protolite.ExtensionRegistryLite;
import protolite.MessageLiteOrBuilder;

public final class Label extends GeneratedMessageLite<Label, Label.LabelBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final Label DEFAULT_INSTANCE = new Label();
    /**
     * The empty string is the default and counts as absent throughout this class, so a Label with
     * text "" encodes to zero bytes.
     */
    public String text_ = "";

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!text_.isEmpty()) {
            codedOutputStream.writeString(1, text_);
        }
    }

    @Override
    public final int d() {
        int memoized = this.w;
        if (memoized != -1) {
            return memoized;
        }
        // The size is computed here only while w is -1; with text "" the stored size is 0.
        boolean empty = text_.isEmpty();
        int size = 0;
        if (!empty) {
            size = 0 + CodedOutputStream.computeStringSize(1, text_);
        }
        this.w = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Label other = (Label) arg1;
                    boolean hasText = !this.text_.isEmpty();
                    String text = this.text_;
                    boolean otherHasText = !other.text_.isEmpty();
                    // Presence is non-emptiness; for example, this "" and other "x" pass false and
                    // true to c().
                    this.text_ = visitor.c(text, other.text_, hasText, otherHasText);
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
                                // Tag 10 is 1<<3|2, the length-delimited string of field 1, read
                                // with h(); a repeated tag 10 overwrites text_ with the later
                                // value.
                                if (tag == 10) {
                                    this.text_ = input.h();
                                    continue;
                                }
                                // Any other tag is handed to j(), and parsing stops when it
                                // returns false or when a tag of 0 arrives.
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
                return null;
            case 4:
                return new Label();
            case 5:
                return new Label.LabelBuilder();
            case 6:
                break;
            case 7:
                // PARSER is checked again inside the lock, so concurrent first calls build a
                // single parser.
                if (Label.PARSER == null) {
                    synchronized (Label.class) {
                        if (Label.PARSER == null) {
                            Label.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return Label.PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class LabelBuilder extends GeneratedMessageLite.Builder<Label, Label.LabelBuilder> implements MessageLiteOrBuilder {
        public LabelBuilder() {
            super(Label.DEFAULT_INSTANCE);
        }
    }
}
