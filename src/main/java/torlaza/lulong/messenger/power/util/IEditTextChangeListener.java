package torlaza.lulong.messenger.power.util;

public interface IEditTextChangeListener {
    /**
     * allHaveContent is true when every watched view has text.
     */
    void textChange(boolean allHaveContent);
}
