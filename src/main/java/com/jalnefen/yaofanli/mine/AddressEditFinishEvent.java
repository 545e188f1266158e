/*
 * Empty class with no fields, so only its type can carry the event.
 */
package com.jalnefen.yaofanli.mine;

public class AddressEditFinishEvent {
}
