package com.valvodor.remote.bean;

import com.valvodor.remote.face.IR;

public final class ETIR {

	private ETIR() {
	}

	/**
	 * Types 1 and 15 get AIR, 9 gets CUSTOM, and every other type gets NoAirBasicIR.
	 */
	public static IR Builder(int type) {
		switch (type) {
			case 1:
			case 15:
				return new AIR();
			case 9:
				return new CUSTOM();
			default:
				return new NoAirBasicIR();
		}
	}
}
