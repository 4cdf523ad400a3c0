package com.pi.general.textwatchers
