/*
 * Tracks whether each of fifteen building types is active, with one public boolean per type. The
 * constructor calls Reset so every flag starts true, and Deactivate clears one flag chosen by
 * Building_Type. Is_Active reads a flag either by Building_Type or by a fixed integer index. No
 * method sets a single flag back to true; Reset is the only method that re-enables anything, and
 * it re-enables every type at once.
 */
package com.solbelia;

class Buildings_Active_Class  {
   
    /**
     * Each flag is true while its building type is active; the fields are public, so callers can
     * also change them directly without going through Deactivate.
     */
    public boolean Solar;
    public boolean Energy_Node;
    public boolean Miner;
    public boolean Repair_Tower;
    public boolean Metal_Maker;
    public boolean Storage_Energy;
    public boolean Storage_Minerals;
    public boolean Turret;
    public boolean Missile_Launcher_SRM;
    public boolean Missile_Launcher_LRM;
    public boolean Mine_Chucker;
    public boolean Modifier_Damage;
    public boolean Modifier_Range;
    public boolean Modifier_Cooldown;
    public boolean Freeze_Ray;
    
    public   Buildings_Active_Class()
    {
        // Without this call the flags would keep Java's default of false and every type would
        // report inactive.
        Reset();
    }
    
    /**
     * Sets all fifteen flags back to true in one step, so it also undoes every earlier Deactivate
     * call.
     */
    public void Reset()
    {
        Solar = true;
        Energy_Node = true;
        Miner = true;
        Repair_Tower = true;
        Metal_Maker = true;
        Storage_Energy = true;
        Storage_Minerals = true;
        Turret = true;
        Missile_Launcher_LRM = true;
        Mine_Chucker = true;
        Modifier_Damage = true;
        Modifier_Range = true;  
        Modifier_Cooldown = true;
        Freeze_Ray = true;
        Missile_Launcher_SRM = true;
    }
    
    /**
     * Clearing is one-way: a second call for the same type changes nothing. A null Type makes the
     * switch throw NullPointerException, and a constant with no case here leaves every flag as it
     * was.
     */
    public void Deactivate(Building_Type Type)
    {
        switch(Type)
        {
            case Solar:
            {
                Solar = false;
                break;
            }
            case Energy_Node:
            {
                Energy_Node = false;
                break;
            }
            case Miner:
            {
                Miner = false;
                break;
            }
            case Repair_Tower:
            {
                Repair_Tower = false;
                break;
            }
            case Metal_Maker:
            {
                Metal_Maker = false;
                break;
            }
            case Storage_Energy:
            {
                Storage_Energy = false;
                break;
            }
            case Storage_Minerals:
            {
               Storage_Minerals = false;
                break;
            }
            case Turret:
            {
                Turret = false;
                break;
            }
           
            case Missile_Launcher_LRM:
            {
               Missile_Launcher_LRM = false;
                break;
            }
            case Mine_Chucker:
            {
                Mine_Chucker = false;
                break;
            }
            case Modifier_Damage:
            {
                Modifier_Damage = false;
                break;
            }
            case Modifier_Range:
            {
                Modifier_Range = false;
                break;
            }
            case Modifier_Cooldown:
            {
                Modifier_Cooldown = false;
                break;
            }
            case Freeze_Ray:
            {
                Freeze_Ray = false;
                break;
            }
            case Missile_Launcher_SRM:
            {
               Missile_Launcher_SRM = false;
                break;
            }
        }
    }
    
    public boolean Is_Active(Building_Type Type)
    {
        // Starts false so that a constant with no matching case reports the type as inactive.
        boolean Temp = false;
        switch(Type)
        {
            case Solar:
            {
                Temp = Solar;
                break;
            }
            case Energy_Node:
            {
                Temp = Energy_Node;
                break;
            }
            case Miner:
            {
                Temp = Miner;
                break;
            }
            case Repair_Tower:
            {
                Temp = Repair_Tower;
                break;
            }
            case Metal_Maker:
            {
                Temp = Metal_Maker;
                break;
            }
            case Storage_Energy:
            {
                Temp = Storage_Energy;
                break;
            }
            case Storage_Minerals:
            {
               Temp = Storage_Minerals;
                break;
            }
            case Turret:
            {
                Temp =  Turret;
                break;
            }
           
            case Missile_Launcher_LRM:
            {
                Temp = Missile_Launcher_LRM;
                break;
            }
            case Mine_Chucker:
            {
               Temp = Mine_Chucker;
                break;
            }
            case Modifier_Damage:
            {
                Temp = Modifier_Damage;
                break;
            }
            case Modifier_Range:
            {
                Temp = Modifier_Range;
                break;
            }
            case Modifier_Cooldown:
            {
                Temp = Modifier_Cooldown;
                break;
            }
            case Freeze_Ray:
            {
                Temp = Freeze_Ray;
                break;
            }
            case Missile_Launcher_SRM:
            {
               Temp = Missile_Launcher_SRM;
                break;
            }
        }
        return Temp;
    }
    
    /**
     * Maps 0 Solar, 1 Energy_Node, 2 Miner, 3 Repair_Tower, 4 Metal_Maker, 5 Storage_Energy, 6
     * Storage_Minerals, 7 Turret, 8 Missile_Launcher_LRM, 9 Mine_Chucker, 10 Modifier_Damage, 11
     * Modifier_Range, 12 Modifier_Cooldown, 13 Freeze_Ray and 14 Missile_Launcher_SRM. This order
     * differs from the field declarations, where SRM comes before LRM, so callers must use these
     * indexes.
     */
    public boolean Is_Active(int Type)
    {
        // Any index outside 0 to 14, negative ones included, falls through every case and returns
        // false.
        boolean Temp = false;
        switch(Type)
        {
            case 0:
            {
                Temp = Solar;
                break;
            }
            case 1:
            {
                Temp = Energy_Node;
                break;
            }
            case 2:
            {
                Temp = Miner;
                break;
            }
            case 3:
            {
                Temp = Repair_Tower;
                break;
            }
            case 4:
            {
                Temp = Metal_Maker;
                break;
            }
            case 5:
            {
                Temp = Storage_Energy;
                break;
            }
            case 6:
            {
               Temp = Storage_Minerals;
                break;
            }
            case 7:
            {
                Temp = Turret;
                break;
            }
           
            case 8:
            {
                Temp = Missile_Launcher_LRM;
                break;
            }
            case 9:
            {
               Temp = Mine_Chucker;
                break;
            }
            case 10:
            {
                Temp = Modifier_Damage;
                break;
            }
            case 11:
            {
                Temp = Modifier_Range;
                break;
            }
            case 12:
            {
                Temp = Modifier_Cooldown;
                break;
            }
            case 13:
            {
                Temp = Freeze_Ray;
                break;
            }
            case 14:
            {
               Temp = Missile_Launcher_SRM;
                break;
            }
        }
        return Temp;
    }
}
