// Stand-ins for Firebase's ComponentContainer and for the type of the value a component hands out
// (ComponentInstance; the library type behind it is not identified).
package com.google.firebase.components

interface ComponentContainer

interface ComponentInstance
