// Stand-in for Minecraft's ITextComponent; toString gives its text.
package net.minecraft.util.text;

public interface ITextComponent {
}
