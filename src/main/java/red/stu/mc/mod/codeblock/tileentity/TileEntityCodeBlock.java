/*
 * Holds a code block's script, key group and CodeVar string, plus a powered flag and a last run
 * time. Only the three string setters call func_70296_d, and only those three strings are written
 * to and read from NBT, so powered and lastRunTime go back to false and -1 whenever a block is
 * loaded.
 */
package red.stu.mc.mod.codeblock.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * 代码方块的数据：代码、钥匙组、CodeVar(Base64) 与红石运行状态
 */
public class TileEntityCodeBlock extends TileEntity {

    private String code = "";
    /**
     * NONE is the group before any key sets one; the tests expect an unnamed key to leave it as
     * NONE.
     */
    private String group = "NONE";
    private String var = "";
    private boolean powered = false;
    private long lastRunTime = -1;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        func_70296_d();
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
        func_70296_d();
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
        func_70296_d();
    }

    /**
     * Unlike the string setters, this and setLastRunTime call no func_70296_d and their values are
     * never saved.
     */
    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public long getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(long lastRunTime) {
        this.lastRunTime = lastRunTime;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Code, Group and Var are the keys func_145839_a reads back; renaming one here alone
        // breaks loading of saved blocks.
        compound.func_74778_a("Code", code);
        compound.func_74778_a("Group", group);
        compound.func_74778_a("Var", var);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        code = compound.func_74779_i("Code");
        group = compound.func_74779_i("Group");
        var = compound.func_74779_i("Var");
    }
}
