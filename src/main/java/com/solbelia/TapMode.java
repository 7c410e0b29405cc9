/*
 * Lists the four modes a tap can be handled in.
 */
package com.solbelia;

enum TapMode 
{
  Normal, Build, Weapon, FreezeRay
}
