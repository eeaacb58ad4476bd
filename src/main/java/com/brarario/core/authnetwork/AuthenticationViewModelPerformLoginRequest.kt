package com.brarario.core.authnetwork
