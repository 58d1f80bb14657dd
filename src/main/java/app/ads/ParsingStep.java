package app.ads;

/**
 * The description is the base description passed through format with the label "parsing".
 * getBaseText returns it without that label.
 */
public class ParsingStep extends ParsingBase {
    public ParsingStep(SourcePath basePath, ParsingToken token) {
        super(ParsingBase.access$2900(basePath, token), token.getText(), null);
    }

    public ParsingStep(SourcePath basePath, String token) {
        super(basePath, token, null);
    }

    @Override
    protected String getDescription() {
        return format("parsing", super.getDescription());
    }

    public final String getBaseText() {
        return super.getDescription();
    }
}
