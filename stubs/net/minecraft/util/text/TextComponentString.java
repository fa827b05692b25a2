// Stand-in for Minecraft's TextComponentString.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String msg) {
        text = msg;
    }

    @Override
    public String toString() {
        return text;
    }
}
