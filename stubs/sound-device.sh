#!/bin/sh
# Stand-in for a sound card: JavaFX cannot create a MediaPlayer without a sound device, so on a machine
# without one this starts PulseAudio with a null sink, which plays in real time and outputs nothing.
# ALSA's default device goes to PulseAudio once libasound2-plugins is installed.
pulseaudio --check 2>/dev/null && exit 0
pulseaudio --daemonize=yes --exit-idle-time=-1 -n --load=module-null-sink --load=module-native-protocol-unix
