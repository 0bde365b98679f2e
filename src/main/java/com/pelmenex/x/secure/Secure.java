package com.pelmenex.x.secure;

/**
 * Handed to the types that store or fetch data. It adds no key, licence or check.
 */
public class Secure {
}
