package beautystyle;

/** The beauty engines the push screen can use. */
public enum BeautyStyle {
    /**
     * BeautySdk.start builds an engine only for this style.
     */
    QUEEN
}
