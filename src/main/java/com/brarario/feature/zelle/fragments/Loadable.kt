package com.brarario.feature.zelle.fragments

// Marker interface.
interface Loadable
