package ui.theme;

// Attribute resource ids of a styleable.
public abstract class ThemeAttrs {
    /**
     * Indexes into this array are positional, so reordering the ids shifts every styleable index.
     */
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903633, 2130903911, 2130903965, 2130903971};
}
