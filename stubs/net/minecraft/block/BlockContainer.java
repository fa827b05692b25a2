// Stand-in for Minecraft's BlockContainer.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider {
    protected BlockContainer(Material materialIn, MapColor color) {
        super(materialIn, color);
    }
}
