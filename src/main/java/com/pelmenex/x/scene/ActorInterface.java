package com.pelmenex.x.scene;

/**
 * What steps need from an actor; scene2d actors already supply all but the centre.
 */
public interface ActorInterface {
	float getCenterX();

	float getCenterY();

	float getX();

	float getY();

	void setX(float x);

	void setY(float y);

	float getWidth();

	float getHeight();

	boolean hasParent();

	boolean remove();
}
