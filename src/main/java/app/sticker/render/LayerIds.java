/*
 * Holds a fixed public table of eight integer resource ids.
 */
package app.sticker.render;

public final class LayerIds {
    // 资源id数组
    public static final int[] ids=new int[]{
            2130903081,
            2130903150,
            2130903258,
            2130903386,
            2130903436,
            2130903496,
            2130903813,
            2130904007
    };
}
