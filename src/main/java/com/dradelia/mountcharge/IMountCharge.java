package com.dradelia.mountcharge;

/**
 * Per-mount charge behaviour, attached as an entity capability.
 */
public interface IMountCharge {
	/** Called each game tick to update trample logic. */
	void tick();
}
