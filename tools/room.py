#!/usr/bin/env python3
"""Runs Room's annotation processor (room-compiler, javac) over the compiled classes of each @Database whose
implementation the tree lacks, and compiles what it writes (Database_Impl, Dao_Impl) into the same classes folder.
Usage: room.py <classes dir> <class path> <room-compiler jars dir>. The processor reads Kotlin metadata up to 2.0,
so the Kotlin classes are written with metadata 2.0 and its own Kotlin 1.8 stdlib comes first on the class path."""
import glob, os, re, shutil, subprocess, sys

out, classpath, processor = sys.argv[1:4]
gen = 'target/generated-sources/room'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
databases = []
for src in glob.glob('src/main/java/**/*.[kj]*', recursive=True):
    text = open(src, encoding='utf-8').read()
    m = re.search(r'@Database\b.*?\b(?:abstract\s+)?class\s+(\w+)', text, re.S)
    if not m or os.path.exists(os.path.join(os.path.dirname(src), m.group(1) + '_Impl.java')):
        continue
    name = re.search(r'^package ([\w.]+)', text, re.M).group(1) + '.' + m.group(1)
    if os.path.exists(os.path.join(out, name.replace('.', '/') + '.class')):
        databases.append(name)
jars = sorted(glob.glob(f'{processor}/*.jar'))
stdlib = [j for j in jars if os.path.basename(j).startswith('kotlin-stdlib-1.')]
sources = []
for database in databases:
    # One database at a time, so that one the processor refuses (it says why) leaves the others built.
    out_dir = f'{gen}/{database}'
    os.makedirs(out_dir)
    if subprocess.call(['javac', '-proc:only', '-processor', 'androidx.room.RoomProcessor', '-processorpath',
                        os.pathsep.join(jars), '-cp', os.pathsep.join(stdlib + [out, classpath]), '-s', out_dir,
                        database]) == 0:
        sources += glob.glob(f'{out_dir}/**/*.java', recursive=True)
    else:
        print(f'room: no implementation generated for {database}', file=sys.stderr)
if sources:
    subprocess.check_call(['javac', '-nowarn', '-proc:none', '--release', '17', '-encoding', 'UTF-8', '-d', out,
                           '-cp', os.pathsep.join([out, classpath])] + sources)
