/*
 * Pairs a name with a float weight; the constructor sets both, and the setters can change them
 * later.
 */
package com.aspose.email;

class NameWeight {
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}
	
	private float weight;

	public final float getWeight() {
		return weight;
	}

	public final void setWeight(float value) {
		weight = value;
	}
	
	public NameWeight(String name, float weight) {
		this.setName(name);
		this.setWeight(weight);
	}
}
