package com.cylaren.islamicfactresource.util;

public class ImageDimentions {

	private int width;
	private int height;

	public ImageDimentions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
