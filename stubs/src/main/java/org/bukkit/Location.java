// Stand-in for Paper's Location.
package org.bukkit;

public class Location {
    private final double x, y, z;
    private float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }

    @Override
    public Location clone() {
        return new Location(x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        // Paper prints Location{world=...,x=...}; here only bare numbers and angles.
        return x + ", " + y + ", " + z + ", yaw " + yaw + ", pitch " + pitch;
    }
}
