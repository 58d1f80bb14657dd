package app.ads;

/**
 * Same as ParsingStep except the description is labelled "tokenization".
 */
public final class TokenizationStep extends ParsingBase {
    public TokenizationStep(SourcePath basePath, TokenizerInput token) {
        super(ParsingBase.access$2900(basePath, token), token.getText(), null);
    }

    @Override
    protected final String getDescription() {
        return format("tokenization", super.getDescription());
    }
}
