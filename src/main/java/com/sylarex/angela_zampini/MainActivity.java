/*
 * Activity that takes all of its behavior unchanged from Capacitor's BridgeActivity.
 */
package com.sylarex.angela_zampini;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
