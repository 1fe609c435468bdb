/*
 * Generic AdError that keeps a category enum, a description and format arguments, and returns each
 * unchanged from its getters.
 */
package ads.scar;

public class BaseAdError implements AdError {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;

    public BaseAdError(Enum<?> _errorCategory2, String str, Object... objArr) {
        this._errorCategory = _errorCategory2;
        this._description = str;
        this._errorArguments = objArr;
    }

    /**
     * No numeric code is stored, so every instance of this class reports -1.
     */
    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return this._description;
    }

    /**
     * Null here; subclasses such as GmaAdError override it to report their domain.
     */
    public String getDomain() {
        return null;
    }

    public Object[] getErrorArguments() {
        return this._errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return this._errorCategory;
    }
}
