/*
 * Immutable result for one permission: its name, whether it was granted, and whether a rationale
 * should be shown. Two objects are equal when all three fields match.
 */
package com.brirevan.common.permission;

/**
 * 权限信息类
 */
public class Permission {

    /**
     * 权限名
     */
    public final String name;

    /**
     * 是否已授权
     */
    public final boolean granted;

    /**
     * 是否应该提示
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * The two-argument form sets the rationale flag to false.
     */
    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * Requires the exact same class, then compares both flags and finally the name. A null name
     * throws here, because name.equals is called on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        if (granted != that.granted) {
            return false;
        }
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        return name.equals(that.name);

    }

    /**
     * Mixes the same fields as equals with multiplier 31. For example, name hash h with granted
     * true and rationale false gives 31*(31*h+1)+0 = 961h+31.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
